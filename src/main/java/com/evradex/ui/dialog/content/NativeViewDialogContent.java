/*
 * Sets a framework View's native UI as the dialog's whole content view; with no content set,
 * applyContent leaves the dialog unchanged.
 */
package com.evradex.ui.dialog.content;

import android.app.Dialog;

import com.evradex.ui.View;

public class NativeViewDialogContent implements DialogContent {

    private View mContent;

    /**
     * Sets content view.
     * 
     * @param contentView
     *            View content view
     */
    public void setContent(View contentView) {
        mContent = contentView;
    }

    @Override
    public void applyContent(Dialog androidDialog) {
        if (mContent != null) {
            androidDialog.setContentView(mContent.getUI());
        }
    }

}
