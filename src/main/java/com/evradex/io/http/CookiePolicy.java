package com.evradex.io.http;

/**
 * This enum represents the different allowed policies for cookies.
 */
public enum CookiePolicy {

	/**
	 * Accept all cookies.
	 */
	ACCEPT_ALL,

	/**
	 * Reject all cookies.
	 */
	ACCEPT_NONE,

	/**
	 * Accept only cookies set by the original server.
	 */
	ACCEPT_ORIGINAL_SERVER

}
