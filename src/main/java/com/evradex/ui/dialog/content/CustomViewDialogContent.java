/*
 * Wraps a framework View in a full-size vertical layout that becomes the dialog's whole content
 * view, tints the window's decor with a background color, and uses the platform dialog animation.
 * The color and content are only stored when set, and they reach the dialog only when applyContent
 * runs.
 */
package com.evradex.ui.dialog.content;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.evradex.graphics.Color;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

public class CustomViewDialogContent implements DialogContent {

    private final VerticalLayout mBackgroundLayout = new VerticalLayout();

    /**
     * The default ARGB value is black at alpha 0xA0 (160 of 255), a translucent dim behind the
     * content.
     */
    private int mBackgroundColor = 0xA0000000;

    private View mContent;

    public CustomViewDialogContent() {
        // centered horizontally and vertically
        mBackgroundLayout.setContentAlignment(3);
    }

    /**
     * Sets color background of content view.
     * 
     * @param color
     *            Color color
     */
    public void setBackgroundColor(Color color) {
        mBackgroundColor = color.toARGB();
    }

    /**
     * Sets content view.
     * 
     * @param contentView
     *            View content view
     */
    public void setContent(View contentView) {
        mContent = contentView;
    }

    /**
     * Sets content's alignment in dialog.
     * 
     * @param alignment
     *            int alignment
     */
    public void setContentAlignment(int alignment) {
        mBackgroundLayout.setContentAlignment(alignment);
    }

    @Override
    public void applyContent(Dialog androidDialog) {
        final Window dialogWindow = androidDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setBackgroundColor(mBackgroundColor);
            dialogWindow.setWindowAnimations(android.R.style.Animation_Dialog);
        }

        if (hasContent()) {
            // Refreshes the content's layout params before the content is re-added below.
            mContent.updateLayoutParams();
        }

        androidDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Clears the children from a previous apply, so applying again does not stack the same
        // content twice.
        mBackgroundLayout.removeAllViews();
        // Both axes use MATCH_PARENT, so the layout, and the alignment of the content inside it,
        // spans the whole window.
        mBackgroundLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        if (hasContent()) {
            mBackgroundLayout.addView(mContent);
        }
        // The layout's native view replaces whatever content view the dialog had before.
        androidDialog.setContentView(mBackgroundLayout.getUI());
    }

    private boolean hasContent() {
        return mContent != null;
    }

}
