/*
 * Adapts the content layer's Cache to Volley's CacheDelegate, passing every call straight through
 * to the wrapped cache. NO_CACHE is a shared adapter over the content layer's NoCache.
 */
package com.evradex.content.request;

import com.android.volley.CacheDelegate;
import com.evradex.content.cache.Cache;
import com.evradex.content.cache.CacheEntry;
import com.evradex.content.cache.NoCache;

public class NeomadCache implements CacheDelegate {
	
	public static final NeomadCache NO_CACHE = new NeomadCache(NoCache.INSTANCE);

	Cache neomadCache;
	
	public NeomadCache(Cache cacheImpl) {
		this.neomadCache = cacheImpl;
	}
	
	public Cache getCacheImpl() {
		return neomadCache;
	}

	@Override
	public com.android.volley.Cache.Entry get(String key) {
		return neomadCache.get(key);
	}

	@Override
	public void put(String key, com.android.volley.Cache.Entry entry) {
		// Volley entries must be CacheEntry instances, since other Cache.Entry types fail this
		// cast with a ClassCastException.
		neomadCache.put(key, (CacheEntry)entry);
	}

	@Override
	public void initialize() {
		neomadCache.initialize();
	}

	@Override
	public void invalidate(String key, boolean fullExpire) {
		neomadCache.invalidate(key, fullExpire);
	}

	@Override
	public void remove(String key) {
		neomadCache.remove(key);
	}

	@Override
	public void clear() {
		neomadCache.clear();
	}
}
