/*
 * Returns nothing on every read and drops every write, so each request reaches the dispatchers as
 * a cache miss, goes to the network, and its response is never stored.
 */
package com.android.volley.toolbox;

import com.android.volley.Cache;
import com.android.volley.CacheDelegate;
import com.android.volley.Request;

/**
 * A cache that keeps nothing; it is its own delegate for every request.
 */
public class NoCache implements Cache, CacheDelegate {

    @Override
    public CacheDelegate getDelegate(Request<?> request) {
        return this;
    }

    @Override
    public void initialize() {
    }

    @Override
    public Cache.Entry get(String key) {
        return null;
    }

    @Override
    public void put(String key, Cache.Entry entry) {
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
