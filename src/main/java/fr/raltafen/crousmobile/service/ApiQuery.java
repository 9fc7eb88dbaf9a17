/*
 * Builds API queries from a base URL plus an action path; the base comes from the crous.api.base
 * system property or a default. Each query gets a fixed retry policy and a cache key built from
 * the subclass table, the URL parameters, the parser type and the cache-only flag.
 */
package fr.raltafen.crousmobile.service;

import com.evradex.content.retry.DefaultRetryPolicy;

import fr.raltafen.crousmobile.service.persistence.FileStorageManager;
import fr.raltafen.crousmobile.utils.HashTableUtils;

import java.util.Hashtable;

public abstract class ApiQuery extends AbstractQuery {
    private static final int POLICY_TIME_OUT_MS = 10000;
    private static final int POLICY_MAX_NUM_RETRIES = 3;

    private String parserType;
    private boolean cacheOnly = false;

    public ApiQuery(int method, String action) {
        super(method, System.getProperty("crous.api.base", "https://webservices.example/ws/v1") + action);
        setRetryPolicy(new DefaultRetryPolicy(POLICY_TIME_OUT_MS, POLICY_MAX_NUM_RETRIES, 1.2f));
    }

    @Override
    public void setResponseParserType(String responseParserType) {
      super.setResponseParserType(responseParserType);
      this.parserType = responseParserType;
    }

    protected abstract Hashtable createCacheTable();

    @Override
    public final String getCacheKey() {
        return HashTableUtils.serialize(getCacheTable());
    }
    
    /**
     * The parser type and flag are put after the merge, so they win over same-named keys. The type
     * must be set first, because a null value makes Hashtable.put throw.
     */
    public final Hashtable getCacheTable() {
        Hashtable t = createCacheTable();
        HashTableUtils.addAll(this.getUrlParameters(), t);
        t.put(FileStorageManager.KEY_PARSE_TYPE, this.parserType);
        t.put(FileStorageManager.KEY_CACHE_ONLY, Boolean.valueOf(cacheOnly).toString());
        return t;
    }

    /**
     * One-way switch that changes the cache key; it returns this for chaining.
     */
    public ApiQuery setCacheOnly(){
        this.cacheOnly = true;
        return this;
    }

    public ApiQuery setQueryTag(Object tag){
        super.setTag(tag);
        return this;
    }

    @Override
    public abstract AbstractQuery cloneQuery();
}
