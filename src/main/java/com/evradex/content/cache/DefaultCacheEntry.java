package com.evradex.content.cache;

import com.evradex.io.Network;

/**
 * Default behavior of each entry is to fetch data from network if we are
 * connected to network. If there's no network we will use the cached data.
 * The entry never expires.<br>
 * The entry can get CUSTOM behaviors. Just extend CacheEntry class and provide
 * override implementation to next <br>
 * behavior methods.
 */
public class DefaultCacheEntry extends CacheEntry {
	public DefaultCacheEntry(com.android.volley.Cache.Entry entry) {
		super(entry);
	}

	public DefaultCacheEntry() {
		super();
	}

	/**
	 * Refreshes from the network whenever connected; offline, the cached data is used.
	 */
	@Override
	public boolean refreshNeeded() {
		return Network.isConnected();
	}

	/**
	 * Never expires, so cached data stays usable without network.
	 */
	public boolean isExpired() {
		return false;
	}
}
