package com.evradex.ui.dialog.content;

import android.app.Dialog;

/**
 * Element of content of a {@link Dialog}
 */
public interface DialogContent {

    /**
     * Applies content on a dialog.
     * 
     * @param androidDialog
     *            Dialog dialog
     */
    void applyContent(Dialog androidDialog);
}
