/*
 * Network failure that also reports no connection, keeping the query and, when given, the Volley
 * NoConnectionError.
 */
package com.evradex.content.network;

import com.android.volley.NoConnectionError;
import com.evradex.content.ContentQuery;

public class NoConnectionException extends NetworkException {

    private static final long serialVersionUID = 1L;

    public NoConnectionException(ContentQuery query) {
        super(query);
    }

    public NoConnectionException(ContentQuery query, NoConnectionError e) {
        super(query, e);
    }

    @Override
    public boolean isNoConnectionError() {
        return true;
    }
}
