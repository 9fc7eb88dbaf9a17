/*
 * Integer codes for picture, video and audio media, declared as interface constants.
 */
package com.evradex.media;

public interface MediaType {

	public static final int TYPE_PICTURE = 0x1;
	public static final int TYPE_VIDEO = 0x2;
	public static final int TYPE_AUDIO = 0x3;
}
