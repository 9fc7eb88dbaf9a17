/*
 * Builds a plain android Dialog with the platform's translucent, no-title-bar theme, and leaves
 * its look to the contents applied to it.
 */
package com.evradex.ui.dialog.builder;

import android.app.Dialog;
import android.content.Context;

public class AndroidCustomDialogBuilder implements AndroidDialogBuilder {

    @Override
    public Dialog buildAndroidDialog(Context ctx) {
        return new Dialog(ctx, android.R.style.Theme_Translucent_NoTitleBar);
    }

}
