/*
 * Adds one button to an AlertDialog, placed by the platform's which constant and wired to the
 * given click listener.
 */
package com.evradex.ui.dialog.content;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

public class ButtonDialogContent implements DialogContent {

    private final DialogInterface.OnClickListener mOnClickListener;

    private final int mWhich;

    private String mButtonText;

    public ButtonDialogContent(int which, DialogInterface.OnClickListener listener) {
        mWhich = which;
        mOnClickListener = listener;
    }

    /**
     * Sets button's text.
     * 
     * @param buttonText
     *            button's text
     */
    public void setButtonText(String buttonText) {
        mButtonText = buttonText;
    }

    @Override
    public void applyContent(Dialog aDialog) {
        // With no text set, no button is added; otherwise the dialog must be an AlertDialog or the
        // cast throws ClassCastException.
        if (mButtonText != null) {
            ((AlertDialog) aDialog).setButton(mWhich, mButtonText, mOnClickListener);
        }
    }

}
