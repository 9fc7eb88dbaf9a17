package com.rallarex.basemanager.HttpClient.OkHttp;

import android.content.Context;
import android.net.Uri;

import com.google.common.base.Optional;
import com.rallarex.basemanager.HttpUtils.OkHttp.HMACInterceptor;
import com.rallarex.basemanager.Logger;
import com.rallarex.basemanager.Utils.UriGenerator;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Deletes all stored history for one client with a signed DELETE.
 */
public class HistoryHttpClient {

    public interface HistoryHttpClientListener {
        void onSuccess();

        void onError();
    }

    /**
     * Erase all the notifications from the client.
     * The purpose of this function is to delete all user notifications data linked to their account.
     *
     * @param secret          secret token
     * @param appToken        application token
     * @param clientId        client id
     * @param context         context of the application
     * @param logger          logger used to report the result
     * @return HashMap<String, Object>, containing information about the status of the query and the possible error messages
     */
    public static HashMap<String, Object> deleteClientHistory(String secret,
                                                              String appToken,
                                                              String clientId,
                                                              Context context,
                                                              Logger logger) {
        // Construct the httpClient for this Uri which links to the client
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new HMACInterceptor(context, appToken, secret))
                .build();


        Request httpRequest;
        Uri eraseUri = UriGenerator.getEraseClientHistoryUri("v1", clientId);
        httpRequest = new Request.Builder()
                .url(eraseUri.toString())
                .method("DELETE", null)
                .build();


        HashMap<String, Object> queryReturnMap = new HashMap<>();
        try {
            // A blocking call, so the caller must be off the main thread. A new client is built
            // for every call.
            Response response = httpClient.newCall(httpRequest).execute();
            final int statusCode = response.code();
            queryReturnMap.put("status_code", statusCode);
            // Only 204 counts as success and puts "response". Any other status stores the body
            // text under "error".
            if (statusCode == 204) {
                queryReturnMap.put("response", "OK");
                logger.i("Erase history success with status code: "
                        + String.valueOf(statusCode));
            }
            else {
                queryReturnMap.put("error",
                        Optional.of(response.body().string())
                                .or("Unknown Error"));
            }
            // The body is closed only when a response arrived. The exception paths have no body to
            // close.
            response.body().close();
        } catch (UnknownHostException | SocketException e) {
            // Unable to connect to server
            queryReturnMap.put("status_code", 0);
            queryReturnMap.put("error",
                    Optional.fromNullable(e.getMessage()).or("Network error"));
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            queryReturnMap.put("status_code", HttpURLConnection.HTTP_CLIENT_TIMEOUT);
            queryReturnMap.put("error",
                    Optional.fromNullable(e.getMessage()).or("IOException: socket timeout"));
        } catch (IOException e) {
            e.printStackTrace();
            queryReturnMap.put("status_code", HttpURLConnection.HTTP_BAD_REQUEST);
            queryReturnMap.put("error",
                    Optional.fromNullable(e.getMessage()).or("IOException: request problem"));
        }
        // The presence of "error" is the failure signal, since the status key is filled on every
        // path.
        if (queryReturnMap.get("error") != null) {
            // Log status code + message
            logger.e("Erase history failed with status code: "
                    + queryReturnMap.get("status_code"));
            logger.e("Error message: "
                    + queryReturnMap.get("error"));
        }
        return queryReturnMap;
    }
}
