/*
 * Server-side failure for a content query, holding the query plus either the server response or
 * the Volley ServerError that caused it.
 */
package com.evradex.content.network;

import com.android.volley.ServerError;
import com.evradex.content.ContentException;
import com.evradex.content.ContentQuery;

/**
 * Indicates that there was an error with the server.
 */
public class ServerException extends ContentException {

    private static final long serialVersionUID = 1L;

    public ServerException(ContentQuery query) {
        super();
        setQuery(query);
    }

    public ServerException(ContentQuery query, NetworkResponse networkResponse) {
        super();
        setQuery(query);
        setNetworkResponse(networkResponse);
    }

    public ServerException(ContentQuery query, ServerError e) {
        super(e);
        setQuery(query);
    }

    /**
     * Returns true for every instance, letting handlers test the error kind without a class check.
     */
    @Override
    public boolean isServerError() {
        return true;
    }
}
