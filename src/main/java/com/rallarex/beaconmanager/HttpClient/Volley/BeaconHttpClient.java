/*
 * Volley-based versions of the transaction and notification calls. Each method wraps the URL in a
 * signed HMACJsonObjectRequest, queues it through RequestManager, and blocks on a RequestFuture
 * for up to 10 seconds. getTransactionID reduces every outcome to the ID string or null and logs
 * failures. getBestNotification overrides response parsing so that 204 and 423 arrive as JSON
 * objects instead of errors. It then builds the same "status_code"/"error"/"notification" map as
 * the OkHttp client, with its own codes for a timeout and for a missing result.
 */
package com.rallarex.beaconmanager.HttpClient.Volley;

import android.content.Context;
import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.rallarex.basemanager.Config;
import com.rallarex.basemanager.HttpUtils.Volley.HMACJsonObjectRequest;
import com.rallarex.basemanager.HttpUtils.Volley.RequestManager;
import com.rallarex.basemanager.Logger;
import com.rallarex.basemanager.Utils.UriGenerator;
import com.rallarex.basemanager.Utils.Utils;
import com.rallarex.beaconmanager.Notification.Notification;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.altbeacon.beacon.Beacon;
import org.json.JSONException;
import org.json.JSONObject;

public class BeaconHttpClient {

    /**
     * Stored as "status_code" when the future times out, so a timeout can be told apart from real
     * HTTP codes and from 0.
     */
    static final int NETWORK_ERROR = 600;

    /**
     * Returns null on any failure: an error reply, a timeout, an interrupt, or a body without
     * "transaction_id".
     */
    public static String getTransactionID(String secret, String appToken, String clientId, Context context, Beacon beacon, Logger logger) {
        Uri url = UriGenerator.getFullTransactionUri("v1.1", clientId, beacon);
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        // The future is both the success and the error listener, so get() either yields the JSON
        // or throws an ExecutionException that wraps the VolleyError.
        HMACJsonObjectRequest requestHMAC = new HMACJsonObjectRequest(appToken, secret, url, future, future);

        // Debug only: logs the URL and the Authorization and x-date headers that the request
        // computes.
        if (Config.getDebug()) {

            logger.e(url.toString());

            try {
                logger.i("Authorization: " + requestHMAC.getHeaders().get("Authorization") + " x-date: " + requestHMAC.getHeaders().get("x-date"));
            } catch (AuthFailureError e) {
                e.printStackTrace();
            }
        }

        RequestManager.getInstance(context).addToRequestQueue(requestHMAC);
        String transactionID = null;
        try {
            // Blocks the calling thread for up to 10 seconds; a slower reply raises
            // TimeoutException.
            JSONObject json = future.get(10, TimeUnit.SECONDS);
            if(json != null) {
                transactionID = json.get("transaction_id").toString();
                logger.e("Get transaction success with status code: " + transactionID);
                if (Config.getDebug())
                    logger.e("Raw response: " + json.toString());
            } else {
                if(future.isCancelled()) {
                    logger.e("Future is Cancelled");
                }
            }
        } catch (ExecutionException e) {
            // networkResponse is set only when the server answered, so its status and body are
            // logged; otherwise the error itself is logged.
            VolleyError lastError = (VolleyError) e.getCause();
            if(lastError.networkResponse != null) {
                logger.e("Get transaction failed with status code: " + String.valueOf(lastError.networkResponse.statusCode));
                logger.e("Error message: " + new String(lastError.networkResponse.data));
            } else {
                logger.e("Get transaction failed with error: " + lastError.toString());
            }
        } catch (InterruptedException  e) {
            // Restores the interrupt flag so code above this call can still see the interruption.
            Thread.currentThread().interrupt();
        } catch (TimeoutException  e) {
        } catch (JSONException e) {
        }

        return transactionID;
    }

    public static HashMap<String, Object> getBestNotification(String secret, String appToken, String transactionID, String clientId, Beacon beacon, Context context, Logger logger) {
        Uri url = UriGenerator.getFullNotificationUri("v1", transactionID, clientId, beacon, Utils.getCurrentTimestamp(), Locale.getDefault().getLanguage());
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        // parseNetworkResponse runs before the result reaches the future. It adds "status_code" to
        // the JSON so the code after get() can branch on it.
        HMACJsonObjectRequest requestHMAC = new HMACJsonObjectRequest(appToken, secret, url, future, future) {
            @Override
            protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                if (response.statusCode == 200) {
                    try {
                        String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                        JSONObject json =  new JSONObject(jsonString);
                        // Example: the body {"notification_id": 5, ...} is delivered as
                        // {"notification_id": 5, ..., "status_code": 200}.
                        json.put("status_code", response.statusCode);
                        return com.android.volley.Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
                    } catch (JSONException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else if ((response.statusCode == 204) || (response.statusCode == 423)){
                    try {
                        JSONObject json = new JSONObject();
                        json.put("status_code", response.statusCode);
                        return com.android.volley.Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Any other status, or a 200 body that cannot be decoded, fails the future with a
                // ParseError and so becomes an ExecutionException below.
                return com.android.volley.Response.error(new ParseError(new Exception("Status code should be 200 or 204")));
            }
        };

        if (Config.getDebug()) {
            logger.i(url.toString());
            try {
                logger.i("Authorization: " + requestHMAC.getHeaders().get("Authorization") + " x-date: " + requestHMAC.getHeaders().get("x-date"));
            } catch (AuthFailureError e) {
                e.printStackTrace();
            }
        }

        JSONObject json = null;
        RequestManager.getInstance(context).addToRequestQueue(requestHMAC);
        HashMap<String, Object> map = new HashMap<>();
        try {
            json = future.get(10, TimeUnit.SECONDS);

            if(future.isCancelled()) {
                logger.e("Future is Cancelled");
            }
        } catch (ExecutionException e) {

            VolleyError lastError = (VolleyError) e.getCause();
            if(lastError.networkResponse != null) {
                logger.e("Get notification failed with status code: " + String.valueOf(lastError.networkResponse.statusCode));
                logger.e("Error message: " + new String(lastError.networkResponse.data));
            } else {
                logger.e("Get notification failed with with error: " + lastError.toString());
            }

        } catch (InterruptedException  e) {
            // json stays null here, so the status block below records status 0 with an error.
            logger.e(e.toString());
            Thread.currentThread().interrupt();

        } catch (TimeoutException  e) {
            // Returns early, so a timeout reports NETWORK_ERROR and skips the null-json handling
            // below.
            map.put("error", e.getMessage());
            map.put("status_code", NETWORK_ERROR);
            return map;
        }

        try {
            // After an execution error or an interrupt json is null, so getInt throws
            // NullPointerException and the catch sets status 0.
            int statusCode = json.getInt("status_code");
            map.put("status_code", statusCode);
            if (statusCode == 200) {
                // Only a 200 builds a Notification; 204 and 423 leave just the status.
                map.put("notification", new Notification(json, context));
            }
        } catch (NullPointerException | JSONException e) {
            // A status already stored is kept. Example: a 200 whose body the Notification
            // constructor rejects ends as {status_code: 200, error: ...}.
            map.put("error", "Cannot get status code or notification");
            if (map.get("status_code") == null)
                map.put("status_code", 0);
        }

        return map;
    }
}
