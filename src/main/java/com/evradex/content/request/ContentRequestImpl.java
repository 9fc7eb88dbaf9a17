/*
 * Volley request that hands almost every decision to its ContentQuery: URL, headers, body, params,
 * cache key, priority, parsing, error delivery and retry policy. It registers itself as its own
 * retry policy, so timeouts and retry counts also come from the query. Successful results go
 * through the query's content manager instead of a listener, and the getDefault methods reach
 * Volley's base behaviour for the values the query overrides.
 */
package com.evradex.content.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.evradex.content.ContentQuery;
import com.evradex.content.cache.CacheEntry;

import java.util.Map;

public class ContentRequestImpl extends Request<Object> implements RetryPolicy, ContentRequest {

	private final ContentQuery query;
	
	public ContentRequestImpl(ContentQuery query, int method, String url) {
		// Volley's error listener is null because deliverError is overridden to route errors to
		// the query.
		super(method, url, null);
		this.query = query;
		// Passing this makes getCurrentTimeout, getCurrentRetryCount and retry below act as the
		// retry policy.
		setRetryPolicy(this);
	
	}
	
	private static Priority toAndroidPriority(int priority) {
		// Uses the query's number as an index into Volley's Priority order LOW, NORMAL, HIGH,
		// IMMEDIATE, so 0 maps to LOW and 3 to IMMEDIATE; anything outside 0 to 3 throws an index
		// exception.
		return  Priority.values()[priority];
	}


	/* (non-Javadoc)
	 * @see com.android.volley.Request#getCacheKey()
	 */
	@Override
	public String getCacheKey() {
		return query.getCacheKey();
	}


	/* (non-Javadoc)
	 * @see com.android.volley.Request#deliverError(com.android.volley.VolleyError)
	 */
	@Override
	public final void deliverError(VolleyError error) {
		query.deliverError(error);
	}


	/* (non-Javadoc)
	 * @see com.android.volley.Request#parseNetworkResponse(com.android.volley.NetworkResponse)
	 */
	@Override
	protected Response<Object> parseNetworkResponse(NetworkResponse response) {
		return query.parseNetworkResponse(response);
	}


	/* (non-Javadoc)
	 * @see com.android.volley.Request#addMarker(java.lang.String)
	 */
	@Override
	public void addMarker(String tag) {
		super.addMarker(tag);
		// Markers go to Volley's own log and to the query.
		query.addMarker(tag);
	}


	/* (non-Javadoc)
	 * @see com.android.volley.Request#deliverResponse(java.lang.Object)
	 */
	@Override
	final protected void deliverResponse(Object response) {
		// Volley calls this after parsing; the content manager receives both the request and the
		// parsed object.
		query.getContentManager().postResponse(this, response);
	}


	/* (non-Javadoc)
	 * @see com.android.volley.Request#getPriority()
	 */
	@Override
	public Priority getPriority() {
		return toAndroidPriority(query.getPriority());
	}


	/* (non-Javadoc)
	 * @see com.evradex.content.request.ContentRequest#getQuery()
	 */
	@Override
	public ContentQuery getQuery() {
		return query;
	}


	/* (non-Javadoc)
	 * @see com.android.volley.Request#getHeaders()
	 */
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return query.getHeaders();
	}


	/* (non-Javadoc)
	 * @see com.android.volley.Request#getUrl()
	 */
	@Override
	public String getUrl() {
		return query.getUrl();
	}


	/* (non-Javadoc)
	 * @see com.android.volley.Request#getBody()
	 */
	@Override
	public byte[] getBody() throws AuthFailureError {
		return query.getBody();
	}


	/* (non-Javadoc)
	 * @see com.android.volley.Request#getBodyContentType()
	 */
	@Override
	public String getBodyContentType() {
		return query.getBodyContentType();
	}


	/* (non-Javadoc)
	 * @see com.android.volley.RetryPolicy#getCurrentTimeout()
	 */
	@Override
	public int getCurrentTimeout() {
		return query.getCurrentTimeout();
	}


	/* (non-Javadoc)
	 * @see com.android.volley.RetryPolicy#getCurrentRetryCount()
	 */
	@Override
	public int getCurrentRetryCount() {
		return query.getCurrentRetryCount();
	}


	/* (non-Javadoc)
	 * @see com.android.volley.RetryPolicy#retry(com.android.volley.VolleyError)
	 */
	@Override
	public void retry(VolleyError error) throws VolleyError {
		// Throwing here tells Volley to stop retrying and deliver the error; returning normally
		// allows another attempt.
		query.retry(error);
	}


	/* (non-Javadoc)
	 * @see com.android.volley.Request#getParams()
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return query.getParams();
	}


	@Override
	public CacheEntry getCacheEntry() {
		// Assumes every entry set on this request is a CacheEntry; any other Cache.Entry causes a
		// ClassCastException.
		return (CacheEntry)super.getCacheEntry();
	}


	@Override
	public String getDefaultUrl() {
		// Returns the URL passed to the constructor, bypassing the query's URL.
		return super.getUrl();
	}


	@Override
	public String getDefaultBodyContentType() {
		return super.getBodyContentType();
	}


	@Override
	public byte[] getDefaultBody() throws AuthFailureError {
		return super.getBody();
	}


	@Override
	public Request<?> setCacheEntry(CacheEntry entry) {
		return super.setCacheEntry(entry);
	}


	@Override
	public Request<?> getVolleyRequest() {
		return this;
	}

}
