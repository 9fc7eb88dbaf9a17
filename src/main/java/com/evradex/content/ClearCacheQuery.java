/*
 * Query that, when executed, empties the cache the manager has registered under the set type. With
 * no type set, nothing is cleared.
 */
package com.evradex.content;

import com.evradex.content.cache.Cache;

public class ClearCacheQuery extends Query {

	private String cacheType;

	public void setCacheType(String cacheType) {
		this.cacheType = cacheType;
	}

	@Override
	protected void onExecute() {
		Cache cache = getCache();
		if (cache!=null)
			cache.clear();
		
	}
	protected final Cache getCache() {
		if (cacheType!=null)
			return getContentManager().getCacheByType(cacheType);
		return null;
	}


}
