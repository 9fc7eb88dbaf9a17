/*
 * Strategy that DialogManager calls on each show() to create a fresh, unfilled android Dialog for
 * a context.
 */
package com.evradex.ui.dialog.builder;

import android.app.Dialog;
import android.content.Context;

public interface AndroidDialogBuilder {

    Dialog buildAndroidDialog(Context ctx);

}
