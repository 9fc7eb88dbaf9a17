/*
 * Fetches the best notification for a beacon in up to five attempts, each waiting longer than the
 * last, and passes a successful result to a callback. Attempts run one at a time on a pausable
 * single-thread executor. The task subscribes to an EventBus: network events pause or resume that
 * executor, and a "cancel" queue event stops the loop between attempts. When an attempt fails for
 * lack of network, the task posts "network_down", which pauses its own executor until a
 * "network_up" event arrives. startNotification blocks its caller for the whole run and then
 * unregisters, after which the task receives no events.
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
import java.util.concurrent.TimeUnit;

import org.altbeacon.beacon.Beacon;
import org.json.JSONException;

public class NotificationTask {

    public interface NotificationCallBack {
        void onResult(Notification notification);
    }

    private PausableSingleThreadExecutor mExecutor = new PausableSingleThreadExecutor();

    private Context mContext = null;
    private Beacon mBeacon = null;

    private String mSecret;
    private String mAppToken;
    private String mTransactionID = null;
    private String mClientId;

    private NotificationCallBack mCallback = null;
    private Logger mLogger;

    /**
     * Written by QueueChangeEvent and checked before and after each attempt.
     */
    private boolean mIsCancelled = false;
    private boolean mNetwork = false;

    private EventBus mEventBus;

    public NotificationTask(Context context, EventBus executorEventBus, String secret, String appToken, String clientId, String transactionId, Beacon beacon, Logger logger, NotificationCallBack callback) {
        mContext = context;
        mEventBus = executorEventBus;
        mSecret = secret;
        mAppToken = appToken;
        mClientId = clientId;
        mBeacon = beacon;
        mTransactionID = transactionId;
        mLogger = logger;
        mCallback = callback;
        mEventBus.register(this);
    }

    @Subscribe
    public void NetworkChangeEvent(NetworkEvent event) {
        String eventData = event.getEventData();
        mLogger.i("Received network event: " + eventData);
        // The flag is assigned inside the condition and records whether this event was
        // "network_up"; any other event data pauses the executor.
        if (mNetwork = eventData.equals("network_up")) {
            mExecutor.resume();
            mLogger.i("Resume notification task");
        } else {
            mExecutor.pause();
            mLogger.i("Suspend notification task");
        }
    }

    @Subscribe
    public void QueueChangeEvent(QueueEvent event) {
        // Any QueueEvent overwrites the flag, so a later event that is not "cancel" clears an
        // earlier cancel.
        if (mIsCancelled = event.getEventData().equals("cancel")) {
            mLogger.i("Received cancel signal");
        }
    }

    public void startNotification() {
        HashMap<String, Object> map = null;
        for (int i = 0; i < 5 && !mIsCancelled; i++) {
            // Attempts 0 to 4 wait 1000, 3000, 5000, 7000 and 9000 ms, so the 10000 ms cap is
            // never reached.
            int waitDelay = Math.min((int) (1000 + 2.0 * i * 1000), 10000);
            Future<HashMap<String, Object>> future = mExecutor.submit(new Callable<HashMap<String, Object>>() {
                @Override
                public HashMap<String, Object> call() throws ExecutionException, InterruptedException {
                    // Each attempt gets its own one-thread scheduler for the delay, shut down in
                    // finally so its thread does not outlive the attempt.
                    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
                    try {
                        return scheduler.schedule(new Callable<HashMap<String, Object>>() {
                            public HashMap<String, Object> call() throws JSONException {
                                return BeaconHttpClient.getBestNotification(mSecret, mAppToken, mTransactionID.toLowerCase(), mClientId, mBeacon, mContext, mLogger);
                            }
                        }, waitDelay, TimeUnit.MILLISECONDS).get();
                    } finally {
                        scheduler.shutdown();
                    }
                }
            });

            try {
                // Waits while the executor is paused, so a network outage holds this loop until it
                // is resumed.
                map = future.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            } catch (ExecutionException e) {
                e.printStackTrace();
                break;
            }

            if (mIsCancelled)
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
        mEventBus.unregister(this);

        // Only a 200 with no error reaches the callback. A 204, a run of failed retries, or an
        // executor failure ends without one.
        if (map != null && ((String) map.get("error") == null) && ((int) map.get("status_code") == 200)) {
            mCallback.onResult((Notification) map.get("notification"));
        }
    }

    /**
     * Retries only on 0, 408, 423 and 5xx. Example: 503 returns false and the loop continues; 204
     * or 400 returns true and it stops.
     */
    private boolean shouldNotRetry(int statusCode) {
        return (statusCode != 0 && statusCode != 423 && statusCode != 408 && (statusCode < 500));
    }
}
