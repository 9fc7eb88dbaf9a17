package com.rallarex.basemanager.Analytics.HttpClient.OkHttp;

import android.content.Context;
import android.net.Uri;

import com.google.common.base.Optional;
import com.rallarex.basemanager.Analytics.KairosEvent;
import com.rallarex.basemanager.Config;
import com.rallarex.basemanager.HttpUtils.OkHttp.HMACInterceptor;
import com.rallarex.basemanager.Logger;
import com.rallarex.basemanager.Utils.UriGenerator;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp flavour of the analytics client: posts a batch of events in one POST signed by
 * HMACInterceptor and reports the result through AnalyticsHttpClientListener, on OkHttp's
 * dispatcher thread. Failures without an HTTP reply use the codes of BeaconHttpClient: 0 for an
 * unreachable network, 408 for a timeout, 400 for any other I/O failure.
 */
public class AnalyticsHTTPClient {

    public interface AnalyticsHttpClientListener {
        void onResponse(Integer statusCode);

        void onError(HashMap<String, Object> error);
    }

    private static AnalyticsHTTPClient mInstance;

    private final String mSecret = "YOUR_ANALYTICS_SECRET";
    private final String mAppToken;
    private Optional<String> mClientId;
    private Logger mLogger;

    private static final MediaType CONTENT_TYPE_APPLICATION_JSON_UTF8 =
            MediaType.get("application/json; charset=utf-8");

    private AnalyticsHTTPClient(String appToken, Logger logger) {
        mLogger = logger;
        mAppToken = appToken;
        mClientId = Optional.absent();
    }

    /**
     * Only the first call's token and logger are used; later calls return that instance.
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

    /**
     * An empty set returns without calling the listener. Without a client id the listener gets
     * onError with status 400 and nothing is sent. Only a 204 reply is a success.
     */
    public void postAnalytics(Context context, HashSet<KairosEvent> events,
                              final AnalyticsHttpClientListener listener) {
        if (events.isEmpty()) {
            return;
        }
        if (!mClientId.isPresent()) {
            HashMap<String, Object> errorMap = new HashMap<>();
            errorMap.put("status_code", 400);
            errorMap.put("error", "Client id has not yet been initialized");
            listener.onError(errorMap);
            return;
        }

        JSONArray array = new JSONArray();
        for (KairosEvent event : events) {
            array.put(event.getJSON());
        }
        JSONObject jsonMultiAnalytics = new JSONObject();
        try {
            jsonMultiAnalytics.put("analytics", array);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        Uri multiAnalyticsUri = UriGenerator.getFullMultiAnalyticsUri("v1", mClientId.get());
        mLogger.i("Posting " + events.size() + " analytics events");
        if (Config.getDebug()) {
            mLogger.d("Endpoint: " + multiAnalyticsUri.toString());
            mLogger.d("Events : " + events.toString());
        }

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HMACInterceptor(context, mAppToken, mSecret))
                .build();
        Request request = new Request.Builder()
                .url(multiAnalyticsUri.toString())
                .post(RequestBody.create(CONTENT_TYPE_APPLICATION_JSON_UTF8, jsonMultiAnalytics.toString()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HashMap<String, Object> errorMap = new HashMap<>();
                errorMap.put("status_code", e instanceof SocketTimeoutException ? 408
                        : e instanceof UnknownHostException || e instanceof SocketException ? 0 : 400);
                errorMap.put("error", Optional.fromNullable(e.getMessage()).or("Network error"));
                listener.onError(errorMap);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int statusCode = response.code();
                String body = response.body().string();
                response.close();
                if (statusCode == 204) {
                    listener.onResponse(statusCode);
                } else {
                    HashMap<String, Object> errorMap = new HashMap<>();
                    errorMap.put("status_code", statusCode);
                    errorMap.put("error", body);
                    listener.onError(errorMap);
                }
            }
        });
    }
}
