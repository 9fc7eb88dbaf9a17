/*
 * getInstance builds the queue on its first call and returns that same instance afterwards, so the
 * context given on later calls is ignored.
 */
package com.rallarex.basemanager.HttpUtils.Volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the SDK's Volley flavour, made on the application context.
 */
public class RequestManager {
    private static RequestManager mInstance;
    private final RequestQueue mRequestQueue;

    private RequestManager(Context context) {
        // Using the application context keeps the singleton from holding on to whichever activity
        // or service first asked for it.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized so two threads calling at once cannot build two queues.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RequestManager(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }
}
