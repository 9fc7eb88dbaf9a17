package com.evradex.content.image;

import com.evradex.content.ContentError;

/**
 * Callbacks for ImageLoader.get. Errors arrive as a ContentError built by VolleyErrorUtil with a
 * null query.
 */
public interface ImageListener {
	/**
	 * Listens for non-error changes to the loading of the image request.
	 * 
	 * @param response
	 *            Holds all information pertaining to the request, as well as
	 *            the bitmap (if it is loaded).
	 * @param isImmediate
	 *            True if this was called during ImageLoader.get() variants.
	 *            This can be used to differentiate between a cached image
	 *            loading immediately after the request vs its loading after a
	 *            network request.
	 */
	void onResponse(ImageContainer response, boolean isImmediate);

	/**
	 * Called when the image request fails.
	 * 
	 * @param error
	 *            Error response to be handled.
	 */
	public void onErrorResponse(ContentError error);
}
