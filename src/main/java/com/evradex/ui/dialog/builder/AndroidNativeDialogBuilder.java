/*
 * Builds a bare android Dialog with the context's default theme, for contents that set their own
 * view.
 */
package com.evradex.ui.dialog.builder;

import android.app.Dialog;
import android.content.Context;

public class AndroidNativeDialogBuilder implements AndroidDialogBuilder {

    @Override
    public Dialog buildAndroidDialog(Context ctx) {
        return new Dialog(ctx);
    }

}
