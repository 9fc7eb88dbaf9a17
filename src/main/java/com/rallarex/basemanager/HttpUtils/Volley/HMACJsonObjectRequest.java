/*
 * Volley JSON request that computes HMAC authentication headers once, at construction, from the
 * path, verb, app token, secret, current date and body text. It merges them into each getHeaders
 * result. The shorter constructors default the method to GET, or to POST when a body is given.
 */
package com.rallarex.basemanager.HttpUtils.Volley;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.rallarex.basemanager.Utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HMACJsonObjectRequest extends JsonObjectRequest {

    private Optional<HashMap<String, String>> mHeaders;

    /**
     * Indexed by Volley's Request.Method constants, GET 0 through PATCH 7, to turn the method int
     * into the verb that gets signed.
     */
    public final ImmutableList<String> ReverseMethod = ImmutableList.of(
            "GET",
            "POST",
            "PUT",
            "DELETE",
            "HEAD",
            "OPTIONS",
            "TRACE",
            "PATCH"
    );

    public HMACJsonObjectRequest(String appToken, String secret,
                                 Uri uri, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        this(appToken, secret, Request.Method.GET, uri, Optional.<JSONObject>absent(), listener, errorListener);
    }

    public HMACJsonObjectRequest(String appToken, String secret,
                                 int method, Uri uri, Optional<JSONObject> postBody, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        super(method, uri.toString(), postBody.orNull(), listener, errorListener);
        Map<String, String> headers;
        try {
            headers = super.getHeaders();
        } catch (AuthFailureError e) {
            headers = new HashMap<String, String>();
        }

        // The signed body is the JSON text, or "" when there is no body, as with GET.
        Optional<String> body = postBody.transform(new Function<JSONObject, String>() {
            @Override
            public String apply(JSONObject input) {
                return input.toString();
            }
        }).or(Optional.of(""));

        // The date is read now, so the signature reflects when the object is built, not when the
        // queue sends it. A method of 8 or more is signed as "GET".
        mHeaders = Utils.getHmacHeaders(
                Optional.of(uri.getPath()).get(),
                ReverseMethod.size() <= method
                        ? "GET"
                        : ReverseMethod.get(method),
                appToken,
                secret,
                Utils.getCurrentDate(),
                Optional.of(headers),
                body
        );
    }

    public HMACJsonObjectRequest(String appToken, String secret,
                                 Uri uri, Optional<JSONObject> data,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener
                                         errorListener) {
        // A present body selects POST, an absent one GET.
        this(appToken, secret, data.isPresent() ? Request.Method.POST : Request.Method.GET, uri,
                data, listener, errorListener);
    }

    /**
     * Base headers are copied first and HMAC headers second, so the HMAC values win on a key
     * clash. A fresh map is returned each call, so subclasses can add entries without changing
     * mHeaders.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(super.getHeaders());
        params.putAll(mHeaders.get());
        return params;
    }
}
