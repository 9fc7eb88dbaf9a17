/*
 * Failure of a content query because it took too long, holding the query and either the response
 * received or the Volley TimeoutError that caused it.
 */
package com.evradex.content.network;

import com.android.volley.TimeoutError;
import com.evradex.content.ContentException;
import com.evradex.content.ContentQuery;

public class TimeoutException extends ContentException {

    private static final long serialVersionUID = 1L;

    public TimeoutException(ContentQuery query) {
        setQuery(query);
    }

    public TimeoutException(ContentQuery query, NetworkResponse networkResponse) {
        setQuery(query);
        setNetworkResponse(networkResponse);
    }

    public TimeoutException(ContentQuery query, TimeoutError e) {
        super(e);
        setQuery(query);
    }

    /**
     * Returns true for every instance, so callers can branch on the timeout case through the base
     * class.
     */
    @Override
    public boolean isTimeoutError() {
        return true;
    }
}
