/*
 * Adapts Volley's DiskBasedCache to the app's Cache interface by forwarding every operation to one
 * wrapped disk cache. Hits are wrapped in a plain CacheEntry. put passes the CacheEntry straight
 * to Volley, so CacheEntry is itself a Volley Cache.Entry.
 */
package com.evradex.content.cache;

import com.android.volley.toolbox.DiskBasedCache;
import com.evradex.io.file.File;

public class FileCache implements Cache {
	/**
	 * Package-visible so that DefaultFileCache can read from the same disk cache and wrap the hits
	 * in its own type.
	 */
	final DiskBasedCache volleyFileCache;

	public FileCache(File rootDirectory, int maxDiskSizeBytes) {
		this.volleyFileCache = new DiskBasedCache(
				rootDirectory.nativeFile, maxDiskSizeBytes);
	}

	public FileCache(File rootDirectory) {
		// Without a size argument, DiskBasedCache applies its own default maximum size.
		this.volleyFileCache = new DiskBasedCache(rootDirectory.nativeFile);
	}

	@Override
	public CacheEntry get(String cacheKey) {
		com.android.volley.Cache.Entry entry = volleyFileCache.get(cacheKey);
		if (entry != null) {
			return new CacheEntry(entry);
		} else {
			return null;
		}
	}

	@Override
	public void put(String key, CacheEntry entry) {
		volleyFileCache.put(key, entry);
	}

	@Override
	public void initialize() {
		volleyFileCache.initialize();
	}

	@Override
	public void invalidate(String key, boolean fullExpire) {
		volleyFileCache.invalidate(key, fullExpire);
	}

	@Override
	public void remove(String key) {
		volleyFileCache.remove(key);
	}

	@Override
	public void clear() {
		volleyFileCache.clear();
	}

}
