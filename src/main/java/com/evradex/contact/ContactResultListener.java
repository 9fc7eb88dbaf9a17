/*
 * Callback that receives each ContactResult from the manager, from permission refusals and from
 * the background tasks.
 */
package com.evradex.contact;

public interface ContactResultListener {
	
	public void onContactResult(ContactResult result);
	
}
