/*
 * Volley image request whose behaviour is driven by its ContentQuery. URL, headers, body, params,
 * priority and cache key are read from the query, and markers are copied to it. It also serves as
 * its own retry policy, forwarding timeout, retry count and retry to the query. Decoding is left
 * to Volley's ImageRequest. A successful result's cache entry is then rewrapped as the app's
 * CacheEntry. The getDefault methods expose Volley's own values that the overrides hide.
 */
package com.evradex.content.image;

import android.graphics.Bitmap;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.evradex.content.ContentQuery;
import com.evradex.content.cache.CacheEntry;
import com.evradex.content.request.ContentRequest;

import java.util.Map;

public class ImageRequestImpl extends ImageRequest implements ContentRequest,
		RetryPolicy {
	private final ContentQuery query;

	public ImageRequestImpl(ImageQuery query, int method, String url,
			Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
			Response.ErrorListener errorListener) {
		// RGB_565 stores 2 bytes per pixel with no alpha channel; for example, a 100x100 image
		// takes 20,000 bytes instead of 40,000 with ARGB_8888.
		super(method, url, listener, maxWidth, maxHeight, Bitmap.Config.RGB_565,
				errorListener);
		this.query = query;
		// Registering itself as the retry policy sends Volley's timeout and retry calls through to
		// the query.
		setRetryPolicy(this);
	}

	private static Priority toAndroidPriority(int priority) {
		// Maps the query's int to Volley's enum by ordinal. With Volley's order LOW, NORMAL, HIGH,
		// IMMEDIATE, 0 gives LOW and 3 gives IMMEDIATE. Values outside 0 to 3 throw
		// ArrayIndexOutOfBoundsException.
		return Priority.values()[priority];
	}

	@Override
	public String getCacheKey() {
		return query.getCacheKey();
	}

	/**
	 * Adds an event to this request's event log; for debugging.
	 */
	@Override
	public void addMarker(String tag) {
		super.addMarker(tag);
		// Each marker goes both to Volley's own log and to the query.
		query.addMarker(tag);
	}

	/**
	 * Returns the priority of this request, taken from the query.
	 */
	@Override
	public Priority getPriority() {
		return toAndroidPriority(query.getPriority());
	}
	
	@Override
	public ContentQuery getQuery() {
		return query;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return query.getHeaders();
	}

	@Override
	public String getUrl() {
		return query.getUrl();
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		return query.getBody();
	}

	@Override
	public String getBodyContentType() {
		return query.getBodyContentType();
	}

	@Override
	public int getCurrentTimeout() {
		return query.getCurrentTimeout();
	}

	@Override
	public int getCurrentRetryCount() {
		return query.getCurrentRetryCount();
	}

	@Override
	public void retry(VolleyError error) throws VolleyError {
		query.retry(error);
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return query.getParams();
	}

	@Override
	public CacheEntry getCacheEntry() {
		return (CacheEntry) super.getCacheEntry();
	}

	/**
	 * Volley's own URL, bypassing the override above, which reads the query.
	 */
	public String getDefaultUrl() {
		return super.getUrl();
	}

	public String getDefaultBodyContentType() {
		return super.getBodyContentType();
	}

	public byte[] getDefaultBody() throws AuthFailureError {
		return super.getBody();
	}

	public Request<?> setCacheEntry(CacheEntry cache) {
		return super.setCacheEntry(cache);
	}

	@Override
	protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
		Response<Bitmap> r = super.parseNetworkResponse(response);
		// Rewrapping keeps stored entries typed as CacheEntry. An error response has no cache
		// entry and passes through unchanged.
		return r.cacheEntry != null ? Response.success(r.result,
				new CacheEntry(r.cacheEntry)) : r;
	}

	@Override
	public Request<?> getVolleyRequest() {
		return ImageRequestImpl.this;
	}
}
