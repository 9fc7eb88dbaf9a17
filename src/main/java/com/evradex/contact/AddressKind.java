package com.evradex.contact;

/**
 * Kind of the address.
 * <ul>
 * <li>HOME</li>
 * <li>WORK</li>
 * <li>OTHER</li>
 * </ul>
 * 
 */
public final class AddressKind {
	/**
	 * The values start at 8, not 0, so they cannot index a three-element array.
	 */
	public final static int HOME = 8;
	public final static int WORK = 9;
	public final static int OTHER = 10;

	private AddressKind() {
	}

}
