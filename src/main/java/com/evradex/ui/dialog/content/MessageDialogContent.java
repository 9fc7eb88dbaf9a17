package com.evradex.ui.dialog.content;

import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Element of content of a {@link Dialog}
 */
public class MessageDialogContent implements DialogContent {

    private String mMessage;

    private AlertDialog mAndroidDialog;

    /**
     * Sets message of dialog.
     * 
     * @param aMessage
     *            String message
     */
    public void setMessage(String aMessage) {
        mMessage = aMessage;
        applyMessage();
    }

    @Override
    public void applyContent(Dialog aDialog) {
        // Kept so that setMessage after this call updates the dialog directly; a message set
        // earlier is stored and applied here. The dialog must be an AlertDialog.
        mAndroidDialog = (AlertDialog) aDialog;
        applyMessage();
    }

    private void applyMessage() {
        if (mAndroidDialog != null) {
            mAndroidDialog.setMessage(mMessage);
        }
    }

}
