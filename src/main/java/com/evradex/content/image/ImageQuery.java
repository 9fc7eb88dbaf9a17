/*
 * Content query for one image. It creates an ImageRequestImpl that reports back to this object,
 * then hands the decoded bitmap or the error to its ImageLoader's Volley loader under the
 * Volley-format cache key. It runs at low priority, with a 30,000 ms timeout, up to 2 retries and
 * a backoff multiplier of 2.
 */
package com.evradex.content.image;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evradex.content.ContentQuery;
import com.evradex.content.Priority;
import com.evradex.content.retry.DefaultRetryPolicy;

public class ImageQuery extends ContentQuery implements Response.Listener<Bitmap>,
		Response.ErrorListener {
	private static final int IMAGE_TIMEOUT_MS = 30000;
	private static final int IMAGE_MAX_RETRIES = 2;
	private static final float IMAGE_BACKOFF_MULT = 2f;
	private final String cacheKey;
	private ImageLoader imageLoader;

	public ImageQuery(int method, String url, int maxWidth, int maxHeight) {
		setRequest(new ImageRequestImpl(ImageQuery.this, method, url, this,
				maxWidth, maxHeight, this));
		// Computed once, from the same width and height bounds, so that results are reported under
		// the key Volley's loader is waiting on.
		cacheKey = ImageLoader.getCacheKey(getUrl(), maxWidth, maxHeight);
		// lowest priority
		setPriority(Priority.LOW);
		setRetryPolicy(new DefaultRetryPolicy(IMAGE_TIMEOUT_MS,
				IMAGE_MAX_RETRIES, IMAGE_BACKOFF_MULT));
	}

	public void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Until setImageLoader has been called, both results and errors are dropped.
		if (imageLoader != null) {
			imageLoader.getVolleyLoader().onGetImageError(getCacheKey(), error);
		}
	}

	@Override
	public void onResponse(Bitmap bitmap) {
		if (imageLoader != null) {
			imageLoader.getVolleyLoader().onGetImageSuccess(getCacheKey(),
					bitmap);
		}
	}

	public String getCacheKey() {
		return cacheKey;
	}

}
