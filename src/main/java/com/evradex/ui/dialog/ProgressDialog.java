/*
 * Dialog with a message and determinate progress, built through the progress builder. The message
 * content is registered before the progress content, and both follow the base title and
 * native-view contents. setProgressValue passes new values to the progress content.
 */
package com.evradex.ui.dialog;

import com.evradex.app.ResManager;
import com.evradex.ui.dialog.builder.AndroidDialogBuilder;
import com.evradex.ui.dialog.builder.AndroidProgressDialogBuilder;
import com.evradex.ui.dialog.content.MessageDialogContent;
import com.evradex.ui.dialog.content.ProgressDialogContent;

public class ProgressDialog extends Dialog {

    private final MessageDialogContent mMessageDialogContent;
    private final ProgressDialogContent mProgressDialogContent;

    public ProgressDialog() {
        super();

        mMessageDialogContent = new MessageDialogContent();
        mDialogProperties.addDialogContent(mMessageDialogContent);

        // 1: determinate progress
        mProgressDialogContent = new ProgressDialogContent(1);
        mDialogProperties.addDialogContent(mProgressDialogContent);
    }

    @Override
    protected AndroidDialogBuilder getAndroidDialogBuilder() {
        // Called from the Dialog constructor before this class's fields exist, so it only returns
        // a new builder.
        return new AndroidProgressDialogBuilder();
    }

    public void setMessage(String message) {
        mMessageDialogContent.setMessage(message);
    }

    public void setMessage(int resId) {
        setMessage(ResManager.getString(resId));
    }

    /**
     * The value goes to the progress content unchanged; no range is checked here.
     */
    public void setProgressValue(int value){
        mProgressDialogContent.setProgressValue(value);
    }
}
