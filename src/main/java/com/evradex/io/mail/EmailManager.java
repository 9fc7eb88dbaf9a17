/*
 * Builds an ACTION_SEND email intent from an Email and launches it through an app chooser on the
 * current screen activity, using one lazily created shared manager. Callers obtain it with
 * getDefault, may set the chooser title, then call send.
 */
package com.evradex.io.mail;

import android.content.Intent;

import com.evradex.app.ScreenActivity;

public class EmailManager{

	private static EmailManager currentEmailManager;
	public static final int MAIL_INTENT_REQUEST_CODE = 999;
	private String actionChooserTextDialog;

	private EmailManager(){
	}

	public static EmailManager getDefault(){
		if(currentEmailManager==null)
			currentEmailManager = new EmailManager();
		return currentEmailManager;
	}

	public EmailManager setActionChooserTitle(String title){
		currentEmailManager.actionChooserTextDialog = title;
		return currentEmailManager;
	}

	public void send(Email mail){

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		sendIntent.setType("message/rfc822");
		
		sendIntent.putExtra(Intent.EXTRA_EMAIL, mail.to.split(";")  );
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, mail.subject);
		sendIntent.putExtra(Intent.EXTRA_TEXT, mail.body);
		sendIntent.putExtra(Intent.EXTRA_CC, mail.cc.split(";"));
		sendIntent.putExtra(Intent.EXTRA_BCC, mail.bcc.split(";"));
		try {
			// Any exception from launching the chooser is only printed, so send returns normally
			// whether or not the chooser opened.
			ScreenActivity.getCurrentActivity().startActivityForResult(Intent.createChooser(sendIntent, currentEmailManager.actionChooserTextDialog),
					MAIL_INTENT_REQUEST_CODE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static boolean isEmailAvailable(){
		return true;
	}

}
