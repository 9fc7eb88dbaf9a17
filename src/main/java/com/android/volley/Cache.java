package com.android.volley;

import java.util.Collections;
import java.util.Map;

/**
 * The request queue's cache: it hands out, per request, the CacheDelegate that stores that
 * request's entries. The dispatchers read and write only through getDelegate.
 */
public interface Cache {

    /**
     * Returns the delegate that stores the entries of this request; never null.
     */
    CacheDelegate getDelegate(Request<?> request);

    /**
     * Called once on the cache thread before any entry is read.
     */
    void initialize();

    /**
     * Empties every delegate.
     */
    void clear();

    /**
     * One cached response with its caching metadata.
     */
    class Entry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long lastModified;
        /** Time (ms since epoch) after which the entry may not be used at all. */
        public long ttl;
        /** Time (ms since epoch) after which the entry must be refreshed from the network. */
        public long softTtl;
        public Map<String, String> responseHeaders = Collections.emptyMap();

        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }

        public boolean refreshNeeded() {
            return softTtl < System.currentTimeMillis();
        }
    }
}
