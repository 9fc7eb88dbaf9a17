/*
 * Marks a content query as failed because of authentication, holding the query and, depending on
 * the constructor, either the response that carried the failure or the Volley error that caused
 * it.
 */
package com.evradex.content.network;

import com.android.volley.VolleyError;
import com.evradex.content.ContentException;
import com.evradex.content.ContentQuery;

public class AuthenticateException extends ContentException {

    private static final long serialVersionUID = 1L;

    public AuthenticateException(ContentQuery query) {
        setQuery(query);
    }

    public AuthenticateException(ContentQuery query, NetworkResponse networkResponse) {
        setQuery(query);
        setNetworkResponse(networkResponse);
    }


    public AuthenticateException(ContentQuery query, VolleyError e) {
        super(e);
        setQuery(query);
    }

    /**
     * Lets callers branch on the failure kind without checking the concrete class.
     */
    @Override
    public boolean isAuthenticationError() {
        return true;
    }
}
