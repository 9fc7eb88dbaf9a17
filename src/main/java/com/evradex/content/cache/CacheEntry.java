package com.evradex.content.cache;

import com.android.volley.Cache;
import com.android.volley.Request;

/**
 * Volley cache entry that can also keep the deserialized object of its data, so a cache hit is
 * answered without parsing again, and the request it was made for.
 * Subclasses may override isExpired / refreshNeeded to choose when the network is asked.
 */
public class CacheEntry extends Cache.Entry {

	private Object deserializedData;
	protected Request<?> request;

	public CacheEntry() {
		super();
	}

	/**
	 * Copies the data and caching metadata of a Volley entry.
	 */
	public CacheEntry(Cache.Entry entry) {
		data = entry.data;
		etag = entry.etag;
		serverDate = entry.serverDate;
		lastModified = entry.lastModified;
		ttl = entry.ttl;
		softTtl = entry.softTtl;
		responseHeaders = entry.responseHeaders;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public Object getDeserializedData() {
		return deserializedData;
	}

	public void setDeserializedData(Object deserializedData) {
		this.deserializedData = deserializedData;
	}

	public void setRequest(Request<?> request) {
		this.request = request;
	}
}
