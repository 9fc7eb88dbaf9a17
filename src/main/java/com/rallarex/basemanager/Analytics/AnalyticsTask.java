package com.rallarex.basemanager.Analytics;

import android.content.Context;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.rallarex.basemanager.Analytics.HttpClient.Volley.AnalyticsHTTPClient;
import com.rallarex.basemanager.Events.NetworkEvent;
import com.rallarex.basemanager.Logger;
import com.rallarex.basemanager.Utils.DebouncerTask;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Singleton queue of analytics events. Events wait in a set; a burst of events is sent as one
 * batch through AnalyticsHTTPClient once no new event came for DEBOUNCE_DELAY seconds. A batch that
 * could not be delivered goes back into the queue and is sent again with the next batch or when
 * the network comes back; only a refusal of the server (401, 403) drops it. While the network is
 * down ("network_down" on the event bus) nothing is sent.
 */
public class AnalyticsTask {

    private static final int DEBOUNCE_DELAY = 2;

    private static AnalyticsTask mInstance;

    private final Context mContext;
    private final AnalyticsHTTPClient mHttpClient;
    private final EventBus mEventBus;
    private final Logger mLogger;
    private final DebouncerTask mDebouncer = new DebouncerTask(DEBOUNCE_DELAY);
    private final HashSet<KairosEvent> mQueue = new HashSet<>();
    private boolean mTrackingEnabled;
    private boolean mNetworkUp = true;

    private AnalyticsTask(Context context, AnalyticsHTTPClient httpClient, EventBus eventBus, Logger logger) {
        mContext = context;
        mHttpClient = httpClient;
        mEventBus = eventBus;
        mLogger = logger;
        mEventBus.register(this);
    }

    /**
     * The first call's context, client, bus and logger are kept; every call sets whether tracking
     * is allowed.
     */
    public static synchronized AnalyticsTask getInstance(Context context, AnalyticsHTTPClient httpClient,
                                                         EventBus eventBus, Logger logger, boolean trackingEnabled) {
        if (mInstance == null) {
            mInstance = new AnalyticsTask(context, httpClient, eventBus, logger);
        }
        mInstance.mTrackingEnabled = trackingEnabled;
        return mInstance;
    }

    /**
     * Queues the event, unless the user has not allowed tracking.
     */
    public void sendAnalyticsEvent(KairosEvent event) {
        if (!mTrackingEnabled) {
            mLogger.d("Tracking disabled, analytics event dropped");
            return;
        }
        synchronized (mQueue) {
            mQueue.add(event);
        }
        mDebouncer.debounceRunnable(new Runnable() {
            @Override
            public void run() {
                flush();
            }
        });
    }

    @Subscribe
    public void NetworkChangeEvent(NetworkEvent event) {
        boolean networkUp = event.getEventData().equals("network_up");
        synchronized (mQueue) {
            mNetworkUp = networkUp;
        }
        if (networkUp) {
            flush();
        }
    }

    private void flush() {
        final HashSet<KairosEvent> batch;
        synchronized (mQueue) {
            if (!mNetworkUp || mQueue.isEmpty()) {
                return;
            }
            batch = new HashSet<>(mQueue);
            mQueue.clear();
        }
        mHttpClient.postAnalytics(mContext, batch, new AnalyticsHTTPClient.AnalyticsHttpClientListener() {
            @Override
            public void onResponse(Integer statusCode) {
                mLogger.i(batch.size() + " analytics events sent");
            }

            @Override
            public void onError(HashMap<String, Object> error) {
                Object code = error.get("status_code");
                int statusCode = code instanceof Integer ? (Integer) code : 0;
                mLogger.e("Analytics post failed with status code " + statusCode + ": " + error.get("error"));
                if (statusCode == 401 || statusCode == 403) {
                    return;
                }
                synchronized (mQueue) {
                    mQueue.addAll(batch);
                }
                if (statusCode == 0) {
                    mEventBus.post(new NetworkEvent("network_down"));
                }
            }
        });
    }
}
