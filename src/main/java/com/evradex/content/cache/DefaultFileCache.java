/*
 * File-backed cache that returns its hits as DefaultCacheEntry, so read entries get that type's
 * refresh and expiry behaviour. Storage and every other operation are inherited from FileCache.
 */
package com.evradex.content.cache;

import com.evradex.io.file.File;

public class DefaultFileCache extends FileCache {
	public DefaultFileCache(File rootDirectory, int maxDiskSizeBytes) {
		super(rootDirectory, maxDiskSizeBytes);
	}

	public DefaultFileCache(File rootDirectory) {
		super(rootDirectory);
	}

	@Override
	public CacheEntry get(String cacheKey) {
		com.android.volley.Cache.Entry entry = volleyFileCache.get(cacheKey);
		if (entry != null) {
			return new DefaultCacheEntry(entry);
		} else {
			return null;
		}
	}
}
