/*
 * Extends Volley's response with getters, so the same object can pass through Volley and the
 * content layer; the copy constructor turns any Volley response into this type field by field.
 */
package com.evradex.content.network;

import java.util.Map;

public class NetworkResponse extends com.android.volley.NetworkResponse {

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
        super(statusCode, data, headers, notModified);
    }

    public NetworkResponse(com.android.volley.NetworkResponse volleyResponse) {
        // The byte array and header map are shared with the source response, not duplicated.
        this(volleyResponse.statusCode, volleyResponse.data, volleyResponse.headers, volleyResponse.notModified);
    }

    public NetworkResponse(byte[] data) {
        super(data);
    }

    public NetworkResponse(byte[] data, Map<String, String> headers) {
        super(data, headers);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getData() {
        return data;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean notModified() {
        return notModified;
    }

    public String getContentType() {
        // Looks the header up under this exact spelling, so a header stored under another case is
        // found only if the map itself ignores case.
        return getHeaders().get("Content-Type");
    }

}
