package com.evradex.ui.dialog.properties;

import com.evradex.ui.dialog.content.DialogContent;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of properties for dialog. Can be applied to
 * {@link com.evradex.ui.dialog.manager.DialogManager}.
 */
public class NeomadDialogProperties {

    /**
     * The order of addition is the order DialogManager applies contents; a duplicate is applied
     * twice.
     */
    private final List<DialogContent> dialogContents = new ArrayList<>();

    /**
     * Dialogs are cancellable unless set otherwise.
     */
    private boolean mCancellable = true;

    /**
     * @return <i>true</i> if this dialog is cancellable. <i>False</i>
     *         otherwise.
     */
    public boolean isCancellable() {
        return mCancellable;
    }

    /**
     * Sets whether the dialog can be canceled.
     * 
     * @param aCancellable
     *            boolean is the dialog cancellable
     */
    public void setCancellable(boolean aCancellable) {
        mCancellable = aCancellable;
    }

    /**
     * @return all dialog's contents
     */
    public List<DialogContent> getDialogContents() {
        // The live list is returned, so changes made through it affect the next show().
        return dialogContents;
    }

    /**
     * Adds a content for dialog. Content can contains a widget, text...
     * 
     * @param aDialogContent
     *            DialogContent content
     */
    public void addDialogContent(DialogContent aDialogContent) {
        dialogContents.add(aDialogContent);
    }
}
