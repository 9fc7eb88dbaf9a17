/*
 * Acts as Volley's cache by handing each request the cache chosen by its own query, and manages a
 * map of per-endpoint cache delegates. Requests that are not content requests, or whose query
 * gives no cache, get a shared Volley NoCache. initialize and clear walk every delegate in the
 * map.
 */
package com.evradex.content.request;

import com.android.volley.Cache;
import com.android.volley.CacheDelegate;
import com.android.volley.Request;
import com.android.volley.toolbox.NoCache;

import java.util.Map;
import java.util.Set;

public class ContentCache implements Cache {
    private static NoCache volleyNoCache = new NoCache();
    /**
     * Keys are endpoint strings and values must be CacheDelegates; other types fail with a
     * ClassCastException when the map is walked.
     */
    private final Map caches;
    private boolean initialized = false;

    public ContentCache(Map caches) {
        this.caches = caches;
    }

    @Override
    public CacheDelegate getDelegate(Request request) {
        CacheDelegate cache = null;
        if (request instanceof ContentRequest) {
            ContentRequest cr = (ContentRequest) request;
            cache = cr.getQuery().getVolleyCache();
        }
        if (cache == null) {
            cache = volleyNoCache;
        }
        return cache;
    }

    @Override
    public void initialize() {
        // The lock and flag make the delegates initialize once even if several threads call this,
        // as later calls find the flag set.
        synchronized (this) {
            if (!initialized) {
                for (String endPoint : (Set<String>) caches.keySet()) {
                    CacheDelegate cache = (CacheDelegate) caches.get(endPoint);
                    cache.initialize();
                }
                initialized = true;
            }
        }
    }

    @Override
    public void clear() {
        // Unlike initialize this takes no lock, and it visits delegates whether or not they were
        // initialized.
        for (String endPoint : (Set<String>) caches.keySet()) {
            CacheDelegate cache = (CacheDelegate) caches.get(endPoint);
            cache.clear();
        }
    }
}
