/*
 * Sends a batch of analytics events as one HMAC-signed JSON POST through the shared Volley request
 * queue and reports the outcome to a listener supplied by the caller. One process-wide instance
 * holds the app token, the signing secret and a client id, and setClientId must be called first or
 * postAnalytics only reports an error. postAnalytics wraps the events under an "analytics" key and
 * builds the endpoint from the client id. postAnalyticsRequestVolley then attaches the callbacks
 * and a request subclass that treats only a 204 reply as success.
 */
package com.rallarex.basemanager.Analytics.HttpClient.Volley;

import android.content.Context;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.common.base.Optional;
import com.rallarex.basemanager.Analytics.KairosEvent;
import com.rallarex.basemanager.Config;
import com.rallarex.basemanager.HttpUtils.Volley.HMACJsonObjectRequest;
import com.rallarex.basemanager.HttpUtils.Volley.RequestManager;
import com.rallarex.basemanager.Logger;
import com.rallarex.basemanager.Utils.UriGenerator;
import com.rallarex.basemanager.Utils.Utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsHTTPClient {

    /**
     * onResponse receives the status code, which is 204 on success. onError receives a map with
     * "status_code" and "error" entries.
     */
    public interface AnalyticsHttpClientListener {
        void onResponse(Integer statusCode);

        void onError(HashMap<String, Object> error);
    }

    private static AnalyticsHTTPClient mInstance;

    private final String mSecret = "YOUR_ANALYTICS_SECRET";
    private final String mAppToken;
    /**
     * Starts absent. While it stays absent, postAnalytics reports an error instead of sending
     * anything.
     */
    private Optional<String> mClientId;
    private Logger mLogger;

    private static final String CONTENT_TYPE_APPLICATION_JSON_UTF8 =
            "application/json; charset=utf-8";

    private AnalyticsHTTPClient(String appToken, Logger logger) {
        mLogger = logger;
        mAppToken = appToken;
        mClientId = Optional.absent();
    }

    /**
     * Synchronized lazy singleton: only the first call's token and logger are kept, and later
     * calls return that same instance and ignore their arguments.
     */
    public static synchronized AnalyticsHTTPClient getInstance(String appToken, Logger logger) {
        if (mInstance == null) {
            mInstance = new AnalyticsHTTPClient(appToken, logger);
        }
        return mInstance;
    }

    public void setClientId(Optional<String> clientId) {
        mClientId = clientId;
    }

    public void postAnalytics(Context context, HashSet<KairosEvent> events,
                              final AnalyticsHttpClientListener listener) {
        // An empty set returns without calling the listener at all.
        if (events.isEmpty()) {
            return;
        }
        // The map has the same keys as the Volley error callback, so listeners handle both
        // failures the same way.
        if (!mClientId.isPresent()) {
            HashMap<String, Object> errorMap = new HashMap<>();
            errorMap.put("status_code", 400);
            errorMap.put("error", "Client id has not yet been initialized");
            listener.onError(errorMap);
            return ;
        }

        // All the events are collected in one analytics call
        JSONArray array = new JSONArray();
        // Because events is a set, entries that KairosEvent considers equal have already been
        // collapsed.
        for (KairosEvent event : events) {
            array.put(event.getJSON());
        }
        JSONObject jsonMultiAnalytics = new JSONObject();
        try {
            jsonMultiAnalytics.put("analytics", array);
        } catch (JSONException e) {
            // A JSONException here is rethrown unchecked, so it reaches the caller rather than the
            // listener.
            throw new RuntimeException(e);
        }

        // Requests the "v1" endpoint for this client. get() cannot throw here because presence was
        // checked above.
        Uri multiAnalyticsUri = UriGenerator.getFullMultiAnalyticsUri("v1", mClientId.get());
        // Logging
        mLogger.i("Posting " + events.size() + " analytics events");
        // The event count is always logged; the endpoint and full event list only in debug mode.
        if (Config.getDebug()) {
            mLogger.d("Endpoint: " + multiAnalyticsUri.toString());
            mLogger.d("Events : " + events.toString());
        }

        postAnalyticsRequestVolley(context, multiAnalyticsUri, jsonMultiAnalytics, listener);
    }

    private void postAnalyticsRequestVolley(final Context context, Uri postUri, JSONObject json,
                                            final AnalyticsHttpClientListener listener){
        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The response is the synthetic object built in parseNetworkResponse, holding
                    // 204 under "status_code". If that key were missing, the JSONException is
                    // swallowed and the listener is never called.
                    Integer statusCode = (Integer) response.get("status_code");
                    listener.onResponse(statusCode);
                } catch (JSONException e) {
                    /* No status code in the response: ignore the exception */
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                HashMap<String, Object> errorMap = new HashMap<>();
                // With a network response, the map carries its numeric status and the raw body as
                // text. A 2xx reply other than 204 arrives here as the ParseError built below,
                // which has no network response. It therefore takes the else branch, where the
                // status is the String "400" rather than an Integer.
                if (volleyError.networkResponse != null) {
                    errorMap.put("status_code", volleyError.networkResponse.statusCode);
                    errorMap.put("error", new String(volleyError.networkResponse.data));
                }
                else {
                    errorMap.put("status_code", "400");
                    errorMap.put("error", "Unknown Volley Error");
                }
                listener.onError(errorMap);
            }
        };
        HMACJsonObjectRequest postRequest =
                new HMACJsonObjectRequest(mAppToken, mSecret, Request.Method.POST,
                        postUri, Optional.of(json), responseListener, errorListener) {

                    @Override
                    protected Response<JSONObject> parseNetworkResponse(NetworkResponse
                                                                                response) {
                        // A 204 reply has no body to parse, so a body {"status_code": 204} is made
                        // up instead. For example, a 200 reply with JSON content becomes a
                        // ParseError.
                        if (response.statusCode == 204) {
                            try {
                                JSONObject jObject = new JSONObject();
                                jObject.put("status_code", response.statusCode);
                                return
                                        Response.success(jObject,
                                                HttpHeaderParser.parseCacheHeaders(response));
                            } catch (JSONException e) {
                                // After printing the trace, control falls through to the error
                                // result below.
                                e.printStackTrace();
                            }
                        }
                        return Response.error(new ParseError(new Exception("Status code is " +
                                "different from 204, this should not happen.")));
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> headers;
                        try {
                            // super is HMACJsonObjectRequest.getHeaders, so the signature headers
                            // are kept and User-Agent is added on top. If it throws, the request
                            // carries only User-Agent.
                            headers = super.getHeaders();
                        } catch (AuthFailureError e) {
                            headers = new HashMap<>();
                        }
                        headers.put("User-Agent", Utils.generateUserAgent(context));
                        return headers;
                    }
                };

        // The request runs on the application-wide queue held by RequestManager, which performs
        // the network dispatch and invokes the callbacks above.
        RequestManager.getInstance(context).
                addToRequestQueue(postRequest);
    }
}
