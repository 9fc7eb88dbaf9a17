/*
 * Alert-style dialog with a message and positive, negative and neutral buttons. Each one is a
 * separate content object, registered in that order after the base title and native-view contents.
 * setButton1Text, setButton2Text and setButton3Text map to positive, negative and neutral, and the
 * int overloads resolve their text through ResManager first. The click listener is stored on the
 * shared dialog manager together with this dialog.
 */
package com.evradex.ui.dialog;

import com.evradex.app.ResManager;
import com.evradex.ui.dialog.builder.AndroidAlertDialogBuilder;
import com.evradex.ui.dialog.builder.AndroidDialogBuilder;
import com.evradex.ui.dialog.content.ButtonDialogContent;
import com.evradex.ui.dialog.content.MessageDialogContent;
import com.evradex.ui.listeners.DialogClickListener;

public class ConfirmDialog extends Dialog {

    private final MessageDialogContent mMessageDialogContent;
    private final ButtonDialogContent mButtonDialogContentPositive;
    private final ButtonDialogContent mButtonDialogContentNegative;
    private final ButtonDialogContent mButtonDialogContentNeutral;


    public ConfirmDialog() {
        super();

        mMessageDialogContent = new MessageDialogContent();
        mDialogProperties.addDialogContent(mMessageDialogContent);

        // -1: positive, -2: negative, -3: neutral button
        mButtonDialogContentPositive = new ButtonDialogContent(-1, mDialogManager);
        mDialogProperties.addDialogContent(mButtonDialogContentPositive);

        mButtonDialogContentNegative = new ButtonDialogContent(-2, mDialogManager);
        mDialogProperties.addDialogContent(mButtonDialogContentNegative);

        mButtonDialogContentNeutral = new ButtonDialogContent(-3, mDialogManager);
        mDialogProperties.addDialogContent(mButtonDialogContentNeutral);
    }

    @Override
    protected AndroidDialogBuilder getAndroidDialogBuilder() {
        return new AndroidAlertDialogBuilder();
    }

    /**
     * Button 1 is the positive (-1) button.
     */
    public void setButton1Text(String text) {
        mButtonDialogContentPositive.setButtonText(text);
    }

    public void setButton1Text(int resId) {
        setButton1Text(ResManager.getString(resId));
    }

    /**
     * Button 2 is the negative (-2) button.
     */
    public void setButton2Text(String text) {
        mButtonDialogContentNegative.setButtonText(text);
    }

    public void setButton2Text(int resId) {
        setButton2Text(ResManager.getString(resId));
    }

    /**
     * Button 3 is the neutral (-3) button.
     */
    public void setButton3Text(String text) {
        mButtonDialogContentNeutral.setButtonText(text);
    }

    public void setButton3Text(int resId) {
        setButton3Text(ResManager.getString(resId));
    }

    public void setMessage(String message) {
        mMessageDialogContent.setMessage(message);
    }

    public void setMessage(int resId) {
        setMessage(ResManager.getString(resId));
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener){
        // The listener is kept by the manager, not by this class, and this dialog instance is
        // passed along with it.
        mDialogManager.setDialogClickListener(dialogClickListener,this);
    }

}
