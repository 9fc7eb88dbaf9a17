package com.evradex.content.image;

import com.evradex.graphics.Image;

/**
 * Handle for one image request, wrapping Volley's ImageContainer inside ImageLoader.
 */
public interface ImageContainer {
	/**
	 * Releases interest in the in-flight request (and cancels it if no one else
	 * is listening).
	 */
	void cancelRequest();

	/**
	 * Returns the image associated with the request URL.
	 */
	Image getImage();

	/**
	 * Returns the requested URL for this container.
	 */
	String getRequestUrl();
}
