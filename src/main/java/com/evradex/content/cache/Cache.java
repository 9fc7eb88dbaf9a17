/*
 * Key-based store for CacheEntry objects, with initialization, invalidation, removal and clearing.
 */
package com.evradex.content.cache;

public interface Cache {
	CacheEntry get(String cacheKey);

	void put(String key, CacheEntry entry);

	void initialize();

	void invalidate(String key, boolean fullExpire);

	void remove(String key);

	void clear();
}
