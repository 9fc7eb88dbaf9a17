/*
 * Lets Volley's ImageLoader use the app's ImageCache, converting between Bitmap and Image at the
 * boundary.
 */
package com.evradex.content.image;

import android.graphics.Bitmap;

import com.evradex.graphics.Image;

public class ContentImageCache implements com.android.volley.toolbox.ImageLoader.ImageCache {
	private com.evradex.content.image.ImageCache delegateCache;

	public ContentImageCache(com.evradex.content.image.ImageCache delegateCache) {
		this.delegateCache = delegateCache;
	}

	@Override
	public Bitmap getBitmap(String key) {
		Image image = delegateCache.getImage(key);
		// A miss in the delegate becomes a null bitmap, which Volley's loader treats as a cache
		// miss.
		return image != null ? image.getBitmap(): null;
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) {
		// A null bitmap is passed on as a null Image rather than wrapped.
		Image image = bitmap == null ? null : new Image(bitmap);
		delegateCache.putImage(key, image);
	}

}
