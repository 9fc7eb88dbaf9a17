/*
 * Dialog with a message and an indeterminate progress indicator, built through the same progress
 * builder as ProgressDialog. The progress content lives only in the properties, not in a field,
 * because nothing here changes it after construction.
 */
package com.evradex.ui.dialog;

import com.evradex.app.ResManager;
import com.evradex.ui.dialog.builder.AndroidDialogBuilder;
import com.evradex.ui.dialog.builder.AndroidProgressDialogBuilder;
import com.evradex.ui.dialog.content.MessageDialogContent;
import com.evradex.ui.dialog.content.ProgressDialogContent;

public class WaitDialog extends Dialog {

    private final MessageDialogContent mMessageDialogContent;

    public WaitDialog() {
        super();

        mMessageDialogContent = new MessageDialogContent();
        mDialogProperties.addDialogContent(mMessageDialogContent);

        // 0: indeterminate progress
        ProgressDialogContent progressDialogContent = new ProgressDialogContent(0);
        mDialogProperties.addDialogContent(progressDialogContent);
    }

    @Override
    protected AndroidDialogBuilder getAndroidDialogBuilder() {
        return new AndroidProgressDialogBuilder();
    }

    public void setMessage(String message) {
        mMessageDialogContent.setMessage(message);
    }

    public void setMessage(int resId) {
        setMessage(ResManager.getString(resId));
    }
}
