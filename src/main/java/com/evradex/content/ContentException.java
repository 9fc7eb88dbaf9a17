/*
 * Unchecked exception that describes a failed content request. It may carry the query it belongs
 * to and the converted network response. Constructors are protected, so instances come from this
 * package or from subclasses. The two constructors that take a VolleyError copy that error's
 * response into this package's NetworkResponse type. The other constructors leave the response
 * null.
 */
package com.evradex.content;

import com.android.volley.VolleyError;
import com.evradex.content.network.NetworkResponse;

public class ContentException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	protected ContentException() {
		super();
	}

	private NetworkResponse networkResponse = null;

	private static NetworkResponse convertVolleyResponse(VolleyError exception) {
		// Returns null when there is no error, or when the error holds no network response.
		if (exception != null && exception.networkResponse != null) {
			com.android.volley.NetworkResponse networkResponse = exception.networkResponse;
			return new NetworkResponse(networkResponse);
		}
		return null;
	}

	private ContentQuery query;
	
	protected ContentException(String message) {
		super(message);
	}
	protected ContentException(VolleyError cause) {
		super(cause);
		setNetworkResponse(convertVolleyResponse(cause));
	}	
	protected ContentException(String message, VolleyError e) {
		super(message, e);
		setNetworkResponse(convertVolleyResponse(e));
	}	
	protected ContentException(String message, Throwable cause) {
		super(message, cause);
	}
	/**
	 * Set after construction, so getQuery returns null until the creator attaches the query.
	 */
	protected void setQuery(ContentQuery query) {
		this.query = query;
	}
	public ContentQuery getQuery() {
		return query;
	}
	public NetworkResponse getNetworkResponse() {
		return this.networkResponse;
	}
	protected void setNetworkResponse(NetworkResponse networkResponse) {
		this.networkResponse = networkResponse;
	}
	
	/**
	 * At this level every error-kind predicate returns false, so a plain ContentException reports
	 * no specific kind.
	 */
	public boolean isTimeoutError() {
		return false;
	}
	public boolean isParseError() {
		return false;
	}
	public boolean isServerError() {
		return false;
	}
	public boolean isNetworkError() {
		return false;
	}
	public boolean isNoConnectionError() {
		return false;
	}
	public boolean isAuthenticationError() {
		return false;
	}
}
