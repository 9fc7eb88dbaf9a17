/*
 * Contract for a content request backed by a Volley request and a ContentQuery. The plain getters
 * match Volley's request methods, while the getDefault methods give the values Volley itself would
 * produce, so a request can draw URL, body and content type from its query yet still reach the
 * base values.
 */
package com.evradex.content.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.evradex.content.ContentQuery;
import com.evradex.content.cache.CacheEntry;
import com.evradex.io.http.HttpProgressListener;

public interface ContentRequest {

	public abstract ContentQuery getQuery();

	public abstract String getDefaultUrl();
	
	public abstract void reset();
	
	public abstract boolean shouldCache();
	
	/**
	 * Setters return the Volley request so calls can be chained as on Volley's own API.
	 */
	public Request<?> setShouldCache(boolean shouldCache);

	public abstract String getDefaultBodyContentType();

	public abstract byte[] getDefaultBody() throws AuthFailureError;
	
	public abstract int getTimeoutMs();
	
	public abstract CacheEntry getCacheEntry();

	public Request<?> setCacheEntry(CacheEntry entry);
	
	public abstract Object getTag();
	
	public Request<?> setTag(Object tag);
	
	public abstract int getSequence();
	
	public Request<?> setSequence(int sequence);
	
	/**
	 * Gives the Volley Request to hand to a queue; an implementation that extends Request can
	 * return itself.
	 */
	public abstract Request<?> getVolleyRequest();

	public abstract int getMethod();

	public abstract void cancel();
	
	public abstract boolean isCanceled();

	public abstract boolean hasHadResponseDelivered();
	
	public abstract void markDelivered();

	public abstract boolean hasProgressListener();
	
	public abstract HttpProgressListener getProgressListener();
	
	public abstract void setProgressListener(HttpProgressListener progressListener);

}
