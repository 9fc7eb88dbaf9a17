/*
 * Builds, fills, shows and hides one android dialog for a framework Dialog, and relays its dismiss
 * and button-click events. show() first hides any dialog this manager is showing. It then builds a
 * fresh one through the AndroidDialogBuilder and applies the cancellable flag and every
 * DialogContent in list order. Finally it shows the dialog only if the root controller's current
 * activity exists and is not finishing. The manager registers itself as the dismiss listener, and
 * as an OnClickListener it maps platform button codes to 1, 2 and 3 for the attached listener.
 */
package com.evradex.ui.dialog.manager;

import android.app.Activity;
import android.content.DialogInterface;

import com.evradex.app.Application;
import com.evradex.app.ScreenActivity;
import com.evradex.app.controller.ActivityController;
import com.evradex.ui.dialog.Dialog;
import com.evradex.ui.dialog.builder.AndroidDialogBuilder;
import com.evradex.ui.dialog.content.DialogContent;
import com.evradex.ui.dialog.properties.NeomadDialogProperties;
import com.evradex.ui.listeners.DialogClickListener;

import java.util.List;

/**
 * Helper class to instantiate a dialog.
 */
public class DialogManager implements DialogInterface.OnDismissListener, DialogInterface.OnClickListener {

    /** Dialog to instantiate. */
    private android.app.Dialog mAndroidDialog = null;

    /**
     * The properties are held by reference, so contents added to them later take effect on the
     * next show().
     */
    private final NeomadDialogProperties mDialogProperties;

    private final AndroidDialogBuilder mDialogBuilder;

    private DialogClickListener mNeomadDialogClickListener;

    private Dialog mNeomadAttachedDialog;

    public DialogManager(NeomadDialogProperties aDialogProperties, AndroidDialogBuilder aDialogBuilder) {
        mDialogProperties = aDialogProperties;
        mDialogBuilder = aDialogBuilder;
    }

    /**
     * Tells whether a dialog is shown or not.
     * 
     * @return <i>true</i> if a dialog is shown <i>false</i> otherwise
     */
    public boolean isDialogShown() {
        // Returns false when nothing has been built yet, after hide(), or once the dialog was
        // dismissed some other way.
        return (mAndroidDialog != null) && (mAndroidDialog.isShowing());
    }

    public boolean show() {
        // Dismisses a still-showing previous dialog, so at most one dialog built by this manager
        // is visible.
        hide();

        // The builder gets the application's activity or context; the owner activity is set
        // separately below.
        mAndroidDialog = mDialogBuilder.buildAndroidDialog(Application.getActivityOrContext());
        // Registered before showing, so a dismissal by back press or an outside touch also reaches
        // onDismiss.
        mAndroidDialog.setOnDismissListener(this);
        updateDialogUi(mDialogProperties, mAndroidDialog);

        // When the activity is null or finishing, the dialog is built and filled but not shown;
        // false tells the caller, and mAndroidDialog still refers to the unshown dialog.
        Activity currentActivity = Application.getCurrent().getRootController().getCurrentActivity();
        if (currentActivity != null && !currentActivity.isFinishing()) {
            mAndroidDialog.setOwnerActivity(currentActivity);
            mAndroidDialog.show();
            return true;
        }
        return false;
    }

    /**
     * Hides dialog
     */
    public void hide() {
        // A built but unshown dialog is kept; only a showing one is dismissed and dropped.
        if (mAndroidDialog != null && mAndroidDialog.isShowing()) {
            mAndroidDialog.dismiss();
            mAndroidDialog = null;
        }
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener, Dialog attachedDialog) {
        mNeomadDialogClickListener = dialogClickListener;
        mNeomadAttachedDialog = attachedDialog;

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mAndroidDialog != null) {
            // The owner comes from show(), and this cast requires it to be a ScreenActivity.
            ScreenActivity currentActivity = (ScreenActivity) mAndroidDialog.getOwnerActivity();
            if (currentActivity != null) {
                // if android's dialog doesn't exist anymore to be dismissed, we
                // restore the list of neomad's dialogs
                /*
                 * The current activity is the activity owning the dialog.
                 * Normally, if dialog is wanted to be canceled, current
                 * activity is still the app's current activity.
                 */
                ActivityController root = currentActivity.getNeomadApplication().getRootController();
                DialogManager currentDialog = root.getCurrentDialog().mDialogManager;
                // Hides through the root controller only when the root's current dialog still
                // holds this same android dialog, so dismissing a stale dialog never closes a
                // newer one.
                if (currentDialog.mAndroidDialog == mAndroidDialog) {
                    root.hideDialog();
                }
            }
        }

    }

    @Override
    public void onClick(DialogInterface aDialog, int aWhich) {
        // Hides before notifying, so the listener runs with this dialog already gone.
        hide();
        if (mNeomadDialogClickListener != null) {
            switch (aWhich) {
                // The platform codes BUTTON_POSITIVE -1, BUTTON_NEGATIVE -2 and BUTTON_NEUTRAL -3
                // map to 1, 2 and 3; any other code, such as a list item index, is ignored.
                case -1:
                    mNeomadDialogClickListener.onDialogClick(mNeomadAttachedDialog, 1);
                    break;
                case -2:
                    mNeomadDialogClickListener.onDialogClick(mNeomadAttachedDialog, 2);
                    break;
                case -3:
                    mNeomadDialogClickListener.onDialogClick(mNeomadAttachedDialog, 3);
                    break;
                default:
                    break;
            }
        }
    }

    private void updateDialogUi(NeomadDialogProperties dialogProperties, android.app.Dialog androidDialog) {
        // The cancellable flag is set before the contents, and the contents are applied in the
        // order they were added, so a later content can override an earlier one.
        androidDialog.setCancelable(dialogProperties.isCancellable());
        List<DialogContent> dialogContents = dialogProperties.getDialogContents();
        for (DialogContent content : dialogContents) {
            content.applyContent(androidDialog);
        }
    }

}
