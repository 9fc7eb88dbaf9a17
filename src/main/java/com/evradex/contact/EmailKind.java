/*
 * Non-instantiable holder of distinct int codes passed to Contact.getEmailAddress to choose which
 * address to read.
 */
package com.evradex.contact;

public final class EmailKind {
	
	private EmailKind() {
		
	}
	
	// Email type constants
	public final static int HOME = 5;
	public final static int WORK = 6;
	public final static int OTHER = 7;

}
