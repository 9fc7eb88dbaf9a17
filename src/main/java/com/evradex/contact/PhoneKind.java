/*
 * Non-instantiable holder of distinct int codes passed to Contact.getPhoneNumber to choose the
 * home, mobile, work or other number.
 */
package com.evradex.contact;

public final class PhoneKind {
	
	private PhoneKind() {
		
	}
	
	// Phone type constants
	public final static int HOME = 1;
	public final static int MOBILE = 2;
	public final static int WORK = 3;
	public final static int OTHER = 4;

}
