/*
 * Wraps Volley's ImageLoader so that app code deals in Image, ImageContainer and ImageListener,
 * while Volley handles request coalescing and bitmap caching. Every network fetch Volley decides
 * to make is built as an ImageQuery linked back to this loader. The query reports its bitmap or
 * error to the Volley loader's onGetImageSuccess or onGetImageError, which then notify the wrapped
 * listeners. The request queue is taken from the current Application's content manager when the
 * loader is constructed.
 */
package com.evradex.content.image;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.evradex.app.Application;
import com.evradex.content.ContentError;
import com.evradex.content.VolleyErrorUtil;
import com.evradex.graphics.Image;

public class ImageLoader {
    private com.android.volley.toolbox.ImageLoader mImageLoader;
    private static RequestQueue queue;

    /**
     * Uses Volley's key format, so the key an ImageQuery stores matches the key Volley's loader
     * tracks the request under.
     */
    static String getCacheKey(String url, int maxWidth, int maxHeight) {
	return com.android.volley.toolbox.ImageLoader.getCacheKey(url,
		maxWidth, maxHeight);
    }

    private static RequestQueue getImageQueue() {
	return Application.getCurrent().getContentManager()
		.getRequestQueue();
    }

    public boolean isCached(String requestUrl, int maxWidth, int maxHeight) {
	return mImageLoader.isCached(requestUrl, maxWidth, maxHeight);
    }

    public void setBatchedResponseDelay(int newBatchedResponseDelayMs) {
	mImageLoader.setBatchedResponseDelay(newBatchedResponseDelayMs);
    }

    public ImageLoader(com.evradex.content.image.ImageCache imageCache) {
	// Overrides request creation so that each fetch becomes an ImageQuery, carrying the app's
	// priority, retry policy and content manager.
	mImageLoader = new com.android.volley.toolbox.ImageLoader(
		getImageQueue(), new ContentImageCache(imageCache)) {
	    @Override
	    protected Request<?> createImageRequest(String cacheKey,
		    String requestUrl, int maxWidth, int maxHeight) {
		ImageQuery imageQuery = createImageQuery(requestUrl, maxWidth,
			maxHeight);
		// Without this link the query's callbacks are dropped and the waiting listeners are never
		// notified.
		imageQuery.setImageLoader(ImageLoader.this);
		return imageQuery.getRequest();
	    }
	};
    }

    public com.android.volley.toolbox.ImageLoader getVolleyLoader() {
	return mImageLoader;
    }

    protected ImageQuery createImageQuery(String url, int maxWidth,
	    int maxHeight) {
	ImageQuery imageQuery = new ImageQuery(Request.Method.GET, url, maxWidth,
		maxHeight);
	imageQuery.setContentManager(Application.getCurrent().getContentManager());
	return imageQuery;
    }

    private static class VolleyImageListener implements
	    com.android.volley.toolbox.ImageLoader.ImageListener {

	private com.evradex.content.image.ImageListener delegate;

	private VolleyImageListener(
		com.evradex.content.image.ImageListener delegate) {
	    super();
	    this.delegate = delegate;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	    // The exception is built with a null query, and the ContentError's second argument is null
	    // too.
	    delegate.onErrorResponse(new ContentError(
		    VolleyErrorUtil.convertToContentException(null, error), null));
	}

	@Override
	public void onResponse(
		com.android.volley.toolbox.ImageLoader.ImageContainer response,
		boolean isImmediate) {
	    delegate.onResponse(new NeomadImageContainer(response), isImmediate);
	}

    }

    private static class NeomadImageContainer implements ImageContainer {
	private com.android.volley.toolbox.ImageLoader.ImageContainer delegate;

	private NeomadImageContainer(
		com.android.volley.toolbox.ImageLoader.ImageContainer delegate) {
	    super();
	    this.delegate = delegate;
	}

	@Override
	public void cancelRequest() {
	    delegate.cancelRequest();
	}

	@Override
	public Image getImage() {
	    // A new Image is made on each call, wrapping whatever bitmap the Volley container holds at
	    // that moment.
	    return new Image(delegate.getBitmap());
	}

	@Override
	public String getRequestUrl() {
	    return delegate.getRequestUrl();
	}
    }

    public ImageContainer get(String requestUrl, ImageListener imageListener) {
	// A null listener stays null, so Volley's get is called with no callback.
	VolleyImageListener imageListenerWrapper = imageListener != null ? new VolleyImageListener(
		imageListener) : null;
	com.android.volley.toolbox.ImageLoader.ImageContainer container = mImageLoader
		.get(requestUrl, imageListenerWrapper);
	if (container == null) {
	    return null;
	}
	return new NeomadImageContainer(container);
    }
}
