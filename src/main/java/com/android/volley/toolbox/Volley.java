/*
 * Wraps one DiskBasedCache in a single CacheDelegate that forwards each call to it unchanged. A
 * Cache then hands that same delegate to any request and forwards initialize and clear to it. The
 * queue is built on that cache with BasicNetwork over HurlStack.
 */
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.CacheDelegate;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.io.File;

/**
 * Makes a started request queue whose every request is cached on disk, in a DiskBasedCache under
 * the application's cache directory, and sent through HttpURLConnection.
 */
public class Volley {

    private static final String CACHE_DIR = "volley";

    public static RequestQueue newRequestQueue(Context context) {
        final DiskBasedCache disk = new DiskBasedCache(new File(context.getCacheDir(), CACHE_DIR));
        final CacheDelegate delegate = new CacheDelegate() {
            public void initialize() {
                disk.initialize();
            }

            public void put(String key, Cache.Entry entry) {
                disk.put(key, entry);
            }

            public Cache.Entry get(String key) {
                return disk.get(key);
            }

            public void invalidate(String key, boolean fullExpire) {
                disk.invalidate(key, fullExpire);
            }

            public void remove(String key) {
                disk.remove(key);
            }

            public void clear() {
                disk.clear();
            }
        };
        Cache cache = new Cache() {
            // The request is ignored, so every request reads and writes the same disk cache.
            public CacheDelegate getDelegate(Request<?> request) {
                return delegate;
            }

            public void initialize() {
                // The cache dispatcher calls this once on its own thread before any read, which is
                // when the disk cache gets initialized.
                delegate.initialize();
            }

            public void clear() {
                delegate.clear();
            }
        };
        RequestQueue queue = new RequestQueue(cache, new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
