/*
 * Single-button alert built on Dialog. After the base constructor has registered its title and
 * native-view contents, this constructor adds a message content and a positive-button content to
 * the shared properties. The dialog is rendered through an alert-style builder, and the setters
 * change those content objects.
 */
package com.evradex.ui.dialog;

import com.evradex.app.ResManager;
import com.evradex.ui.dialog.builder.AndroidAlertDialogBuilder;
import com.evradex.ui.dialog.builder.AndroidDialogBuilder;
import com.evradex.ui.dialog.content.ButtonDialogContent;
import com.evradex.ui.dialog.content.MessageDialogContent;
import com.evradex.ui.listeners.DialogClickListener;

public class AlertDialog extends Dialog {

    private final MessageDialogContent mMessageDialogContent;
    private final ButtonDialogContent mButtonDialogContent;

    public AlertDialog() {
        super();

        mMessageDialogContent = new MessageDialogContent();
        mDialogProperties.addDialogContent(mMessageDialogContent);

        // -1: positive button
        mButtonDialogContent = new ButtonDialogContent(-1, mDialogManager);
        mDialogProperties.addDialogContent(mButtonDialogContent);
    }

    @Override
    protected AndroidDialogBuilder getAndroidDialogBuilder() {
        return new AndroidAlertDialogBuilder();
    }

    public void setButtonText(String text) {
        mButtonDialogContent.setButtonText(text);
    }

    public void setButtonText(int resId) {
        // Looks up the string through ResManager, then forwards it to the String overload.
        setButtonText(ResManager.getString(resId));
    }

    public void setMessage(String message) {
        mMessageDialogContent.setMessage(message);
    }

    public void setMessage(int resId) {
        setMessage(ResManager.getString(resId));
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener){
        mDialogManager.setDialogClickListener(dialogClickListener,this);
    }
}
