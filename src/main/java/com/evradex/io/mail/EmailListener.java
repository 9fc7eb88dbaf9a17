/*
 * Callback for a sent email, with RESULT_OK (0) or RESULT_CANCELLED (1).
 */
package com.evradex.io.mail;

public interface EmailListener{

	public static final int RESULT_OK = 0;
	public static final int RESULT_CANCELLED = 1;

	public void onEmailSent(Email mail, int result);

}
