/*
 * Gets a transaction ID for a beacon using the same retry scheme as NotificationTask: up to five
 * delayed attempts on a pausable single-thread executor, driven by network and cancel events from
 * a shared EventBus. It implements Runnable so the whole blocking sequence can be handed to
 * another thread. The callback receives the ID only when the last map held has no "error". The
 * task unregisters from the bus at the end.
 */
package com.rallarex.beaconmanager.Notification;

import android.content.Context;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.rallarex.basemanager.Events.NetworkEvent;
import com.rallarex.basemanager.Events.QueueEvent;
import com.rallarex.basemanager.Logger;
import com.rallarex.basemanager.Utils.PausableSingleThreadExecutor;
import com.rallarex.beaconmanager.HttpClient.OkHttp.BeaconHttpClient;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.altbeacon.beacon.Beacon;
import org.json.JSONException;

public class TransactionTask implements Runnable {
    private PausableSingleThreadExecutor mExecutor = new PausableSingleThreadExecutor();

    private Context mContext;
    private TransactionCallBack mCallback;
    private Beacon mBeacon;

    private String mAppToken;
    private String mClientId;
    private String mSecret;

    private Logger mLogger;
    private EventBus mEventBus;

    /**
     * Overwritten by every QueueEvent, so only the latest event decides whether the loop stops.
     */
    private boolean mIsCancelled = false;
    private boolean mNetworkUp = false;

    public TransactionTask(Context context, EventBus executorEventBus, String secret, String appToken, String clientId, Beacon beacon, Logger logger, TransactionCallBack callback) {
        mContext = context;
        mBeacon = beacon;

        mSecret = secret;
        mAppToken = appToken;
        mClientId = clientId;
        mLogger = logger;
        mCallback = callback;
        mEventBus = executorEventBus;
        mEventBus.register(this);
    }

    @Subscribe
    public void NetworkChangeEvent(NetworkEvent event) {
        String eventData = event.getEventData();
        mLogger.i("Received network event: " + eventData);
        // The assignment records whether the event was "network_up"; any other value pauses the
        // executor and holds back later attempts.
        if (mNetworkUp = eventData.equals("network_up")) {
            mExecutor.resume();
            mLogger.i("Resume transaction task");
        } else {
            mExecutor.pause();
            mLogger.i("Suspend transaction task");
        }
    }

    @Subscribe
    public void QueueChangeEvent(QueueEvent event) {
        if (mIsCancelled = event.getEventData().equals("cancel")) {
            mLogger.i("Received cancel signal");
        }
    }

    @Override
    public void run() {
        startTransaction();
    }

    public void startTransaction() {
        HashMap<String, Object> map = null;
        for (int i = 0; i < 5 && !mIsCancelled; i++) {
            // Attempt i waits 1000 + 2000·i ms, giving 1000, 3000, 5000, 7000 and 9000; the 10000
            // cap is never reached within five attempts.
            int waitDelay = Math.min((int) (1000 + 2.0 * i * 1000), 10000);
            Future<HashMap<String, Object>> future = mExecutor.submit(new Callable<HashMap<String, Object>>() {
                @Override
                public HashMap<String, Object> call() {
                    // A scheduler per attempt provides the delay, and finally shuts it down; the
                    // request runs on the scheduler's thread.
                    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
                    ScheduledFuture<HashMap<String, Object>> scheduledFuture = scheduler.schedule(new Callable<HashMap<String, Object>>() {
                        @Override
                        public HashMap<String, Object> call() throws JSONException {
                            return BeaconHttpClient.getTransactionID(mSecret, mAppToken, mClientId, mContext, mBeacon, mLogger);
                        }
                    }, waitDelay, TimeUnit.MILLISECONDS);
                    try {
                        return scheduledFuture.get();
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                        return null;
                    } finally {
                        scheduler.shutdown();
                    }
                }
            });

            try {
                // If get() itself fails, map keeps the previous attempt's result, or null on the
                // first attempt.
                map = future.get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }

            if (mIsCancelled)
                break;

            // No map: the request threw, which is not a network failure.
            if (map == null)
                break;

            // A map without a status counts as 0, a network failure.
            int statusCode = (map.get("status_code") == null) ? 0 : (int) map.get("status_code");

            if (shouldNotRetry(statusCode))
                break;

            // if failed due to network error, suspend executor
            if (statusCode == 0) {
                mEventBus.post(new NetworkEvent("network_down"));
            }
        }

        // With the OkHttp client, every non-200 outcome it handles stores "error", so a map
        // without one holds the transaction ID from a 200 reply.
        if (map != null && (String) map.get("error") == null) {
            mCallback.onResult((String) map.get("transaction_id"));
        }

        // Runs after the callback, so the task still receives events while the callback runs.
        mEventBus.unregister(this);
    }

    public interface TransactionCallBack {
        void onResult(String transactionID);
    }

    /**
     * Retries on 0 (no network), 408, 423 and any status of 500 or more, and stops on everything
     * else, including success. Example: 502 returns false and the loop continues.
     */
    private boolean shouldNotRetry(int statusCode) {
        return (statusCode != 0 && statusCode != 423 && statusCode != 408 && (statusCode < 500));
    }

}
