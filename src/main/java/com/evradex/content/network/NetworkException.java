/*
 * Marks a query as failed at the network level, keeping the query and either the underlying Volley
 * NetworkError, a message, or the response received.
 */
package com.evradex.content.network;

import com.android.volley.NetworkError;
import com.evradex.content.ContentException;
import com.evradex.content.ContentQuery;

public class NetworkException extends ContentException {

    private static final long serialVersionUID = 1L;

    /**
     * Package-private, so only code in this package can attach a custom message to the wrapped
     * error.
     */
    NetworkException(ContentQuery query, NetworkError networkError, String message) {
        super(message, networkError);
        setQuery(query);
    }

    public NetworkException(ContentQuery query, NetworkError networkError) {
        super(networkError);
        setQuery(query);
    }

    public NetworkException(ContentQuery query, NetworkResponse response, String message) {
        super(message);
        setNetworkResponse(response);
        setQuery(query);
    }

    public NetworkException(ContentQuery query) {
        setQuery(query);
    }

    /**
     * The response is reachable only through the new NetworkError set as the cause, not through
     * setNetworkResponse.
     */
    public NetworkException(ContentQuery query, NetworkResponse response) {
        this(query, new NetworkError(response));
    }

    /**
     * Subclasses such as NoConnectionException inherit this, so they also report a network error.
     */
    @Override
    public boolean isNetworkError() {
        return true;
    }
}
