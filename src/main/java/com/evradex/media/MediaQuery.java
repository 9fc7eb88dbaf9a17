/*
 * Parameter codes 1 to 5 for setQueryParameter, which ignores its arguments.
 */
package com.evradex.media;

public class MediaQuery {

	public static final int NAME_PARAM = 0x1;
	public static final int MEDIATYPE_PARAM = 0x2;
	public static final int PATH_PARAM = 0x3;
	public static final int LOCATION_PARAM = 0x4;
	public static final int DATETIME_PARAM = 0x5;

	public void setQueryParameter(int param, String value) {

	}

}
