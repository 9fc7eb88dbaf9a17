/*
 * Fetches a transaction ID, and then the best notification for a detected beacon, with blocking
 * OkHttp calls on the calling thread. Both methods build a new client whose HMACInterceptor signs
 * the request with the app token and secret, and get the URL from UriGenerator. Both turn each
 * handled outcome into a HashMap instead of throwing. The map holds "status_code" and, on failure,
 * "error". The retry loops in TransactionTask and NotificationTask read these keys: 0 means the
 * network is down, 408 and 5xx are retried, and other codes stop the loop.
 */
package com.rallarex.beaconmanager.HttpClient.OkHttp;

import android.content.Context;
import android.net.Uri;

import com.google.common.base.Optional;
import com.rallarex.basemanager.HttpUtils.OkHttp.HMACInterceptor;
import com.rallarex.basemanager.Logger;
import com.rallarex.basemanager.Utils.UriGenerator;
import com.rallarex.basemanager.Utils.Utils;
import com.rallarex.beaconmanager.Notification.Notification;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.altbeacon.beacon.Beacon;
import org.json.JSONException;
import org.json.JSONObject;

public class BeaconHttpClient {

    /**
     * A 200 stores "transaction_id" from the JSON body, and any other status stores the raw body
     * under "error". Example: a 503 reply gives {status_code: 503, error: <body>}, which the task
     * retries.
     */
    public static HashMap<String, Object> getTransactionID(String secret, String appToken, String clientId, Context context, Beacon beacon, Logger logger){
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HMACInterceptor(context, appToken, secret)).build();

        Uri url = UriGenerator.getFullTransactionUri("v1.1", clientId, beacon);
        Request request = new Request.Builder().url(url.toString()).build();
        HashMap<String, Object> map = new HashMap<>();

        try {
            // execute() blocks until a response arrives or an IOException is thrown.
            Response response = client.newCall(request).execute();

            int statusCode = response.code();
            map.put("status_code", statusCode);
            // The body is read once, before the status check, so both the JSON parse and the error
            // text use this string.
            String resBody = response.body().string();

            if (statusCode == 200) {
                JSONObject json = new JSONObject(resBody);
                map.put("transaction_id", json.get("transaction_id"));
                logger.i("Get transaction success with status code: " + String.valueOf(statusCode));
            } else {
                map.put("error", Optional.of(resBody).or("Wrong Response Body"));
            }
            response.body().close();

        } catch (UnknownHostException | SocketException e) {
            // Status 0 marks a connectivity failure, which makes the task classes post
            // "network_down" and pause.
            map.put("status_code", 0);
            map.put("error", Optional.fromNullable(e.getMessage()).or("Network error"));
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            // SocketTimeoutException is itself an IOException, so this clause has to come before
            // the general one. A 408 is retried by the caller.
            map.put("status_code", 408);
            map.put("error", Optional.fromNullable(e.getMessage()).or("IOException: socket timeout"));
        } catch (IOException e) {
            e.printStackTrace();
            // Other I/O failures report 400, which the task classes do not retry.
            map.put("status_code", 400);
            map.put("error", Optional.fromNullable(e.getMessage()).or("IOException: request problem"));
        } catch (JSONException e) {
            // A 200 whose body is not JSON, or has no "transaction_id", also ends as 400.
            map.put("status_code", 400);
            map.put("error", Optional.fromNullable(e.getMessage()).or("malformed json body"));
        }

        // Only failure paths set "error", so a success logs nothing here.
        if (map.get("error") != null) {
            logger.e("Get notification failed with status code: " + map.get("status_code"));
            logger.e("Error message: " + map.get("error"));
        }

        return map;
    }

    /**
     * Same flow as getTransactionID, but the URL also carries the transaction ID, the current
     * timestamp and the device language. A 200 body becomes a Notification stored under
     * "notification".
     */
    public static HashMap<String, Object> getBestNotification(String secret, String appToken, String transactionID, String clientId, Beacon beacon, Context context, Logger logger) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HMACInterceptor(context, appToken, secret)).build();

        Uri url = UriGenerator.getFullNotificationUri("v1", transactionID, clientId, beacon, Utils.getCurrentTimestamp(), Locale.getDefault().getLanguage());
        Request request = new Request.Builder().url(url.toString()).build();
        HashMap<String, Object> map = new HashMap<>();
        try {
            Response response = client.newCall(request).execute();

            int statusCode = response.code();
            map.put("status_code", statusCode);
            String resBody = response.body().string();

            if (statusCode == 200) {
                JSONObject json = new JSONObject(resBody);
                map.put("notification", new Notification(json, context));
                logger.i("Get notification success with status code: " + String.valueOf(statusCode));
            } else if (statusCode == 204) {
                logger.i("Status code 204: should not show any notification");
            } else {
                map.put("error", Optional.of(resBody).or("Wrong Response Body"));
            }
            response.body().close();

        } catch (UnknownHostException | SocketException e) {
            map.put("status_code", 0);
            map.put("error", Optional.fromNullable(e.getMessage()).or("Network error"));
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            map.put("status_code", 408);
            map.put("error", Optional.fromNullable(e.getMessage()).or("IOException: socket timeout"));
        } catch (IOException e) {
            e.printStackTrace();
            map.put("status_code", 400);
            map.put("error", Optional.fromNullable(e.getMessage()).or("IOException: request problem"));
        } catch (JSONException e) {
            // Also reached when the Notification constructor finds required fields missing in a
            // 200 body.
            map.put("status_code", 400);
            map.put("error", Optional.fromNullable(e.getMessage()).or("malformed json body"));
        }

        if (map.get("error") != null) {
            logger.e("Get notification failed with status code: " + map.get("status_code"));
            logger.e("Error message: " + map.get("error"));
        }

        return map;
    }
}
