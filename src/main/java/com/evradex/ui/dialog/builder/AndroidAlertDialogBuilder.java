/*
 * Builds an empty android AlertDialog, the type that the ButtonDialogContent casts require.
 */
package com.evradex.ui.dialog.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class AndroidAlertDialogBuilder implements AndroidDialogBuilder {

    @Override
    public Dialog buildAndroidDialog(Context ctx) {
        return new AlertDialog.Builder(ctx).create();
    }

}
