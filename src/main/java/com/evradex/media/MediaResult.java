/*
 * Request-type codes plus a private constructor that keeps nothing. Its accessors return fixed
 * values: null, "", -1 and false.
 */
package com.evradex.media;

public class MediaResult {

	public static final int TYPE_GET = 0x1;
	public static final int TYPE_RENAME = 0x2;
	public static final int TYPE_DELETE = 0x3;
	public static final int TYPE_SAVE = 0x4;

	private MediaResult(int requestType, Media multimedia, String message) {
	}

	public Object getData() {
		return null;
	}

	public String getMessage() {
		return "";
	}

	public int getRequestType() {
		return -1;
	}

	public boolean isCancelled() {
		return false;
	}

	public boolean isSuccess() {
		return false;
	}

}
