/*
 * Non-instantiable holder of three distinct int codes for birthday, anniversary and other dates.
 */
package com.evradex.contact;

public final class DateKind {
	
	private DateKind() {
		
	}
	
	public final static int BIRTHDAY = 11;
	
	public final static int ANNIVERSARY = 12;
	
	public final static int OTHER = 13;
}
