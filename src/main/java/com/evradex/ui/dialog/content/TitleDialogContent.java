/*
 * Keeps a title and pushes it to the dialog it was last applied to. A setTitle call before apply
 * is stored until apply, and a call after apply updates that dialog at once.
 */
package com.evradex.ui.dialog.content;

import android.app.Dialog;

public class TitleDialogContent implements DialogContent {

    private String mTitle;

    private Dialog mAndroidDialog;

    /**
     * Sets the title
     * 
     * @param aTitle
     *            String title
     */
    public void setTitle(String aTitle) {
        mTitle = aTitle;
        applyTitle();
    }

    @Override
    public void applyContent(Dialog androidDialog) {
        mAndroidDialog = androidDialog;
        applyTitle();
    }

    private void applyTitle() {
        if (mAndroidDialog != null) {
            mAndroidDialog.setTitle(mTitle);
        }
    }
}
