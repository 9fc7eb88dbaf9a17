/*
 * Null-object Cache: get always misses and every other method does nothing, so code can run
 * without caching and without null checks.
 */
package com.evradex.content.cache;

public class NoCache implements Cache {

	/**
	 * The class holds no state, so this one shared instance is enough.
	 */
	public static final NoCache INSTANCE = new NoCache();

	@Override
	public CacheEntry get(String cacheKey) {
		return null;
	}

	@Override
	public void put(String key, CacheEntry entry) {

	}

	@Override
	public void initialize() {

	}

	@Override
	public void invalidate(String key, boolean fullExpire) {

	}

	@Override
	public void remove(String key) {

	}

	@Override
	public void clear() {

	}

}
