/*
 * Builds an android ProgressDialog, the type ProgressDialogContent casts to when it applies the
 * style and percent.
 */
package com.evradex.ui.dialog.builder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class AndroidProgressDialogBuilder implements AndroidDialogBuilder {

    @Override
    public Dialog buildAndroidDialog(Context ctx) {
        return new ProgressDialog(ctx);
    }

}
