/*
 * URL-keyed store for Image objects that can be emptied in one call.
 */
package com.evradex.content.image;

import com.evradex.graphics.Image;

public interface ImageCache {

	public Image getImage(String url);

	public void putImage(String url, Image image);

	void clear();
}
