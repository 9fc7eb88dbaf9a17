/*
 * Base for content queries. The constructor sets network use, a shared cache type, caching and the
 * default tag, and the class keeps the URL parameters that subclasses add.
 */
package fr.raltafen.crousmobile.service;

import com.evradex.content.ContentQuery;

import java.util.Hashtable;

public abstract class AbstractQuery extends ContentQuery {
    /**
     * Default tag set on every query.
     */
    public static final String TAG = "ALL";

    private Hashtable      urlParameters = new Hashtable();
    private boolean hasData = false;

    public AbstractQuery(int method, String url) {
        super(method, url);
        setNetworkType(ServiceType.NETWORK);
        setCacheType("fr.raltafen.crousmobile.CROUS_CACHE");
        setShouldCache(true);
        setUrlParams(urlParameters);
        setTag(TAG);
    }

    public abstract AbstractQuery cloneQuery();

    /**
     * Returns a new table holding the current parameters, so changes to it leave the query's own
     * table as it is.
     */
    public Hashtable getUrlParameters() {
        Hashtable params = new Hashtable();
        params.putAll(urlParameters);
        return params;
    }

    protected void putURLParameter(String key, String value) {
        this.urlParameters.put(key, value);
    }

    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }
}
