package com.evradex.graphics.utils;

import com.evradex.graphics.DrawingOptions;
import com.evradex.graphics.Font;
import com.evradex.graphics.StringImage;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.khronos.opengles.GL10;

/**
 * Caches one StringImage per text and options key. An image is destroyed by updateCache once a
 * whole update interval passes without it being requested.
 */
public class OGLESStringManager extends OGLESContextReference {

	/** mInstance Singleton class variable */
	private volatile static OGLESStringManager mInstance;
	/** Hashtable containing the string image placeholders */
	private Hashtable<String, StringImage> mStringsCache;
	

	private OGLESStringManager() {
		super();
		mStringsCache = new Hashtable<String, StringImage>();
	}

	/**
	 * @return The Singleton instance
	 */
	public final static OGLESStringManager getInstance() {
		if (mInstance == null) {
			mInstance = new OGLESStringManager();
		}
		return mInstance;
	}
	
	/**
	 * @return The image if any was associated to the given key
	 */
	private StringImage getStringImage(String str) {
		// Marking it as used keeps it through the next updateCache.
		StringImage stringImage = mStringsCache.get(str);
		if (stringImage != null) {
			stringImage.wasUsedLastFrame = true;
		}
		return stringImage;
	}

	public void updateCache(GL10 gl) {
		// After a context change every cached image is destroyed and the cache emptied. Images are
		// rebuilt on their next request.
		if (mLastContext != mContext) {
			mLastContext = mContext;
			// New context: drop every cached string image
			for (StringImage strImg : mStringsCache.values()) {
				destroyStringImage(strImg);
			}
			mStringsCache.clear();
		} else {
			// Hashtable key enumerations do not throw on modification, so the current key can be
			// removed inside this loop.
			Enumeration<String> keys = mStringsCache.keys();
			// Iterate over all strings we have in the cache
			while (keys.hasMoreElements()) {
				String key = keys.nextElement();
				StringImage strImg = mStringsCache.get(key);
				
				// Two-step aging: an unused image is evicted, and a used one has its flag reset so
				// that it must be requested again before the next update.
				if (strImg.wasUsedLastFrame == false) {
					// This string image has not been used since the last update
					destroyStringImage(strImg);
					mStringsCache.remove(key);
				} else {
					strImg.wasUsedLastFrame = false;
				}
			}
		}
	}

	private void destroyStringImage(StringImage stringImage) {
		stringImage.destroy();
	}

	public StringImage getOrCreateStringImage(String str,
			DrawingOptions options) {
		// Get the string key.
		String key = toKeyString(str, options);
		StringImage image = getStringImage(key);

		if (image == null) {
			// The text image has not yet been built
			image = putStringImage(key, str, options);
		}

		return image;
	}

	private StringImage putStringImage(String key, String str,
			DrawingOptions options) {
		StringImage image = new StringImage(str, options);
		// A new image starts as used, so the first update after its creation keeps it.
		image.wasUsedLastFrame = true;
		mStringsCache.put(key, image);
		return image;
	}

	private String toKeyString(String str, DrawingOptions options) {
		//Concatenate the string, font style and font color.
		Font font = options.getFont();
		// Any change of text, size, style, typeface or color yields a different key, and so a
		// separate image.
		String key = str.length() + ":" + str + "|" + font.getSize() + "|" + font.getStyle()
				+ "|" + font.mAndroidTypeFace.toString()
				+ "|" + options.getColor().toARGB();
		return key;
	}

}
