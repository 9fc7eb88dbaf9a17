/*
 * Builds an Android send intent through chained setters and opens the system chooser for it.
 * Instances come only from newShareAction, because the constructor is private.
 */
package com.evradex.social;

import android.content.Intent;

import com.evradex.app.Application;

public class ShareAction {
	
	private ShareAction() {
		super();
	}
	
	private String message;
	
	private String subject;
	
	private String title = "Share With";
	
	public static ShareAction newShareAction() {
		return new ShareAction();
	}
	
	public ShareAction setTitle(String title) {
		this.title = title;
		return this;
	}
	
	public ShareAction setSubject(String subject) {
		this.subject = subject;
		return this;
	}
	
	public ShareAction setText(String message) {
		this.message = message;
		return this;
	}
	
	public void share() {
		Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        
        if (message != null) {
        	share.putExtra(Intent.EXTRA_TEXT, message);
        	// The plain-text MIME type is set only when there is text, so a share with only a
        	// subject carries no type.
        	share.setType("text/plain");
        }
        
        if (subject != null) {
        	share.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the returned context is not an
        // Activity.
        Application.getActivityOrContext().startActivity(Intent.createChooser(share, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
