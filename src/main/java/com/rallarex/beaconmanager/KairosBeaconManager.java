/*
 * Keeps one app-wide beacon manager that starts AltBeacon region monitoring and turns ranged
 * beacons into analytics events and, when allowed, server-backed notifications. getInstance
 * creates the instance and registers it for activity lifecycle callbacks; startMonitoring then
 * resolves the device tracking parameters on a background thread, stores the client id and starts
 * a RegionBootstrap. Each ranged beacon that passes the notification checks runs a TransactionTask
 * on a single-thread executor; its callback starts a NotificationTask, whose callback moves the
 * throttle time forward and shows either an in-app fragment or a system notification. The system
 * notification carries the beacon and notification as intent extras, which onActivityResumed reads
 * back to show the fragment once the user taps it. mNextTimeNotification is the shared throttle
 * that these callbacks, mute and shouldGetNotification read and write.
 */
package com.rallarex.beaconmanager;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.core.app.NotificationManagerCompat;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.rallarex.basemanager.Analytics.HttpClient.Volley.AnalyticsHTTPClient;
import com.rallarex.basemanager.Analytics.KairosEvent;
import com.rallarex.basemanager.BaseManager;
import com.rallarex.basemanager.BaseManagerInterface;
import com.rallarex.basemanager.Config;
import com.rallarex.basemanager.Utils.DeviceTrackingParametersTask;
import com.rallarex.basemanager.Utils.UserAppPreferences;
import com.rallarex.basemanager.Utils.Utils;
import com.rallarex.beaconmanager.Notification.Notification;
import com.rallarex.beaconmanager.Notification.NotificationTask;
import com.rallarex.beaconmanager.Notification.TransactionTask;
import com.rallarex.beaconmanager.UI.NotificationFragment;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.RegionBootstrap;

/**
 * public entry point for BeaconManager
 */

public final class KairosBeaconManager extends BaseManager {

    // Singleton
    private static KairosBeaconManager mInstance;

    // Notification Icon
    private int mIconID = 0;

    // Notification ThreadPoolExecutor
    private ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(1, 1, Integer.MAX_VALUE, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    // earliest time the next notification can be sent
    private Date mNextTimeNotification = new Date();

    // end of the current mute period
    private Date mNextTimeMuted = new Date();

    /**
     * KairosBeaconManager
     *
     * create a new instance of the KairosBeaconManager
     * @param context the context to be used for beacon scanning
     * @param secret customer secret
     * @param appToken application token
     * @param listener manager listener
     */
    private KairosBeaconManager(Application context, String secret, String appToken, BaseManagerInterface.ManagerListener listener) {
        super(context, secret, appToken, listener);
    }

    /**
     * getInstance
     *
     * Returns a singleton object of this manager
     * @param context the context to be used for beacon scanning
     * @param secret customer secret
     * @param appToken application token
     * @param listener manager listener
     * @return a singleton instance of the KairosBeaconManager
     */
    public static synchronized KairosBeaconManager getInstance(Application context, String secret, String appToken, BaseManagerInterface.ManagerListener listener) {
        // Synchronized, so concurrent first calls cannot build two instances; later calls return
        // the first instance and ignore all their arguments.
        if (mInstance == null) {
            mInstance = new KairosBeaconManager(context, secret, appToken, listener);
            // Registered only once, with the instance, so lifecycle callbacks such as
            // onActivityResumed reach this manager a single time per event.
            context.registerActivityLifecycleCallbacks(mInstance);
        }
        return mInstance;
    }

    /**
     * startMonitoring
     *
     * Configure the Beacon Manager with the AltBeacons Library
     */
    @Override
    public void startMonitoring() {
        if (mInstance == null) {
            throw new IllegalStateException("Beacon Manager has not been initialized");
        } else {
            // A fresh one-thread executor per call; the shutdown below still lets the submitted
            // task finish and then ends the thread.
            ListeningExecutorService executor = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(1));
            Futures.addCallback(executor.submit(new DeviceTrackingParametersTask(mContext)), new FutureCallback<DeviceTrackingParametersTask.TrackingParameters>() {
                @Override
                public void onSuccess(DeviceTrackingParametersTask.TrackingParameters trackingParameters) {
                    // The transaction and notification tasks later call mCid.get(), so without a
                    // client id the manager stops here and reports through the listener if one was
                    // given.
                    if (!trackingParameters.mClientId.isPresent()) {
                        mLogger.e("Cannot start beacon manager: no client id available");
                        if (mListener.isPresent()) {
                            mListener.get().onError("Cannot start beacon manager: no client id available");
                        }
                        return;
                    }
                    mGlobalTrackingEnabled = trackingParameters.mHasTrackingEnabled;
                    mCid = trackingParameters.mClientId;
                    // The client id reaches the analytics client before canRun is checked, so it
                    // is set even when the manager then declines to run.
                    AnalyticsHTTPClient.getInstance(mAppToken, mLogger).setClientId(mCid);
                    if (!canRun(KairosBeaconManager.mContext)) {
                        return;
                    }
                    mLogger.i("Starting beacon manager with appToken " + mAppToken);
                    if (Utils.shouldResetBluetooth()) {
                        mLogger.w("Resetting bluetooth");
                        Utils.resetBluetooth(BluetoothAdapter.getDefaultAdapter(), mLogger);
                    }
                    // The bootstrap gets this instance as its callback target and is not kept in a
                    // field.
                    new RegionBootstrap(mInstance, Config.parseRegions());
                    mLogger.i("Start monitoring regions " + Config.regions.toString());
                }

                @Override
                public void onFailure(Throwable th) {
                    mLogger.e("Cannot start beacon manager: " + th.getMessage());
                }
            });
            executor.shutdown();
        }
    }

    /**
     * Receives call back for all beacons detected in check rate milliseconds
     * @param collection list of beacons detected
     */
    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> collection, Region region) {
        // An empty batch does nothing: ranging keeps running and no events are sent.
        if (!collection.isEmpty()) {
            try {
                // Ranging for the region stops on the first non-empty batch, so these beacons are
                // handled once; if stopping fails the whole batch is dropped, analytics included.
                mBeaconManager.stopRangingBeaconsInRegion(region);
            } catch (RemoteException ignored) {
                return;
            }

            for (final Beacon currentBeacon : collection) {
                // Three checks must pass: the system setting for the app, the app's own preference
                // and the throttle time. The throttle only moves in the asynchronous notification
                // callback, so several beacons in one batch can each pass it and start a
                // transaction.
                if (areAppNotificationEnabled() && areNotificationEnabled() && shouldGetNotification()) {
                    NotificationTask.NotificationCallBack nCallback = new NotificationTask.NotificationCallBack() {
                        @Override
                        public void onResult(Notification notification) {
                            if (Config.getDebug()) {
                                // Debug and release pass different offsets to Utils.dateInFuture;
                                // the date it returns is the earliest moment shouldGetNotification
                                // returns true again.
                                setNextTimeNotification(Utils.dateInFuture(0, 1, 0));
                            } else {
                                setNextTimeNotification(Utils.dateInFuture(2, 1, 0));
                            }

                            Utils.sendGAQ("notification_event", "notification_received", Utils.safeToString(notification.mNotificationId), mContext);
                            KairosEvent kairosEvent = KairosEvent.createEvent(mContext, mAppToken, "notification_event", "notification_received", Utils.safeToString(notification.mNotificationId), null, null);
                            mAnalyticsTask.sendAnalyticsEvent(kairosEvent);

                            // In the foreground the notification appears as an in-app fragment;
                            // otherwise as a system notification that leads back to the app.
                            if (isAppInForeground()) {
                                showNotificationFragment(notification, currentBeacon);
                            } else {
                                sendLocalNotification(notification, currentBeacon);
                            }
                        }
                    };

                    TransactionTask.TransactionCallBack tCallback = new TransactionTask.TransactionCallBack() {
                        @Override
                        public void onResult(String transactionId) {

                            // The notification request is built only once the transaction id is
                            // known, giving the order transaction, then notification, then
                            // display.
                            NotificationTask notificationTask = new NotificationTask(mContext,
                                    mEventBus,
                                    mSecret,
                                    mAppToken,
                                    mCid.get(),
                                    transactionId,
                                    currentBeacon,
                                    mLogger,
                                    nCallback);

                            notificationTask.startNotification();
                        }
                    };

                    TransactionTask transactionTask = new TransactionTask(mContext, mEventBus, mSecret, mAppToken, mCid.get(), currentBeacon, mLogger, tCallback);
                    // One worker and an unbounded queue, so transaction tasks run one at a time in
                    // submit order and submit never rejects while the executor is live.
                    mExecutor.submit(transactionTask);
                }

                // Found-beacon analytics go out for every beacon in the batch, whether or not a
                // notification was requested.
                Utils.sendGAQ("beacon_event", "found_beacon", Utils.beaconToString(currentBeacon), mContext);
                KairosEvent kairosEvent = KairosEvent.createEvent(mContext, mAppToken, "beacon_event", "found_beacon", null, currentBeacon, Utils.getLocation(mContext));
                mAnalyticsTask.sendAnalyticsEvent(kairosEvent);
            }
        }
    }

    /**
     * showNotificationFragment
     *
     * Show NotificationFragment
     * @param notification notification
     * @param currentBeacon currentBeacon
     */
    public void showNotificationFragment(Notification notification, Beacon currentBeacon) {
        // A notification without an image URL shows no fragment, both here and when the user taps
        // a system notification.
        if(!notification.mImageUrl.isPresent()){
            return;
        }
        // The fragment needs a host activity; with none known from the lifecycle callbacks nothing
        // is shown.
        if(!getLastKnownActivity().isPresent()){
            return;
        }

        FragmentManager fragmentManager = getLastKnownActivity().get().getFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        // The fixed tag lets a later call find the fragment this method showed before.
        Optional<android.app.Fragment> fragment = Optional.fromNullable(fragmentManager.findFragmentByTag("notification_fragment_tag"));

        NotificationFragment nFragment;
        // Both branches build the new fragment the same way; the first one also closes the
        // fragment already shown, so only one stays on screen.
        if(fragment.isPresent() && fragment.get() instanceof  NotificationFragment){
            nFragment = NotificationFragment.newInstance(mContext, mAppToken, mEventBus, notification, currentBeacon, mLogger);
            ((NotificationFragment)fragment.get()).onClickCloseButton();
        } else {
            nFragment = NotificationFragment.newInstance(mContext, mAppToken, mEventBus, notification, currentBeacon, mLogger);
        }

        nFragment.show(ft, "notification_fragment_tag");
    }

    /**
     * Send notification
     * @param notification notification
     * @param beacon beacon
     */
    @SuppressWarnings("deprecation")
    private void sendLocalNotification(Notification notification, Beacon beacon) {
        // The show_toaster event is sent before the notification is built, so it is recorded even
        // if building or posting fails.
        Utils.sendGAQ("toaster_notification_event", "show_toaster", "with id: " + Utils.safeToString(notification.mNotificationId), mContext);
        KairosEvent kairosEvent = KairosEvent.createEvent(mContext, mAppToken, "toaster_notification_event", "show_toaster", Utils.safeToString(notification.mNotificationId), null, null);
        mAnalyticsTask.sendAnalyticsEvent(kairosEvent);

        Intent intent;
        if(getLastKnownActivity().isPresent()){
            // A copy of the last activity's intent lets onActivityResumed find the beacon and
            // notification extras when the user taps the notification, and not before.
            intent = new Intent(getLastKnownActivity().get().getIntent());
        }else{
            // With no activity known, the app's launch intent is used in its place.
            intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        }

        // Replaces any flags copied from the activity intent; an instance already at the top of
        // the task is reused instead of stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The cast selects the Parcelable overload of putExtra, matching the getParcelable read in
        // onActivityResumed.
        intent.putExtra("beacon", (android.os.Parcelable) beacon)
            .putExtra("notification", notification);

        // A random request code keeps each PendingIntent apart from earlier ones, so older extras
        // are not overwritten; FLAG_CANCEL_CURRENT cancels a matching one before a new one is
        // made.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, new Random().nextInt(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification.Builder mBuilder = new android.app.Notification.Builder(mContext)
                .setContentIntent(pendingIntent)
                .setTicker(notification.mTeaser)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(notification.mTeaser)
                .setContentText(notification.mTeaser);

        // mIconID is non-zero only after setNotificationIcon found it as a resource.
        if(mIconID != 0){
            mBuilder.setSmallIcon(mIconID)
                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), mIconID));
        }else{
            // fall back to the application icon
            ApplicationInfo applicationInfo;
            try {
                applicationInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                // An icon of 0 means the application declares none, and then no small icon is set.
                if(applicationInfo.icon != 0) {
                    mBuilder.setSmallIcon(applicationInfo.icon);
                }
            } catch (PackageManager.NameNotFoundException e) {/*EMPTY*/}
        }

        android.app.Notification systemNotification = mBuilder.build();
        // DEFAULT_ALL adds the default sound, vibration and lights to the notification.
        systemNotification.defaults |= android.app.Notification.DEFAULT_ALL;
        // The fixed id 1 makes each new system notification replace the one before it.
        mNotificationManager.notify(1, systemNotification);
    }

    /**
     * mute
     * @param hours hours
     */
    @SuppressWarnings("unused")
    private void mute(int hours) {
        // Runs only when no mute is active. Traced at 14:30: the hour and minute are set to zero,
        // giving 00:00 today, plus 24 hours gives 00:00 tomorrow as the mute end, and
        // notifications may resume at 15:30. mNextTimeMuted is read only here, so it just stops a
        // second call before that midnight from moving the time again.
        Date now = new Date();
        if (now.after(mNextTimeMuted)) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(now);
            cal.set(Calendar.HOUR_OF_DAY, 0); // ! clear would not reset the hour of day !
            cal.set(Calendar.MINUTE, 0);
            cal.add(Calendar.HOUR, 24);

            mNextTimeMuted = cal.getTime();
            cal.setTime(now);
            cal.add(Calendar.HOUR, 1);
            mNextTimeNotification = cal.getTime();
        }
    }

    public void setNextTimeNotification(Date timeNotification){
        // Overwrites the throttle without checking, so a date in the past allows the next beacon
        // to notify at once.
        mNextTimeNotification = timeNotification;
    }

    /**
     * shouldGetNotification
     * @return true if notification should be called
     */
    public boolean shouldGetNotification() {
        Date now = new Date();
        // Strictly after: at exactly mNextTimeNotification this is still false. The field starts
        // at construction time, so the first check passes as soon as time has moved on.
        return now.after(mNextTimeNotification);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        // Extras are present when the activity was opened from the system notification built in
        // sendLocalNotification.
        Bundle extras = activity.getIntent().getExtras();
        if(extras != null){
            Notification notification = extras.getParcelable("notification");
            Beacon beacon = extras.getParcelable("beacon");
            // The extras are removed before use so a later resume of the same activity does not
            // show the notification again.
            activity.getIntent().removeExtra("notification");
            activity.getIntent().removeExtra("beacon");

            // Both parcels must be present; either alone does nothing and sends no tap event.
            if(beacon != null && notification != null){
                showNotificationFragment(notification, beacon);
                Utils.sendGAQ("toaster_notification_event", "tap_toaster", "with id: " + Utils.safeToString(notification.mNotificationId), mContext);
                KairosEvent kairosEvent = KairosEvent.createEvent(mContext, mAppToken, "toaster_notification_event", "tap_toaster", Utils.safeToString(notification.mNotificationId), null, null);
                mAnalyticsTask.sendAnalyticsEvent(kairosEvent);
            }
        }
    }

    /**
     * areAppNotificationEnabled
     * @return true if app notifications are enabled
     */
    public final boolean areAppNotificationEnabled(){
        // The system-level setting for the app; the user can turn it off outside the app.
        return NotificationManagerCompat.from(mContext).areNotificationsEnabled();
    }

    /**
     * areNotificationEnabled
     * @return true if notifications are enabled
     */
    public final boolean areNotificationEnabled(){
        // The app's own stored preference, written by setNotificationEnabled;
        // didRangeBeaconsInRegion requires both this and the system setting.
        return UserAppPreferences.hasNotificationEnabled(mContext);
    }

    /**
     * setNotificationEnabled
     * Enable or disble notifications
     * @param enabled true to enable notifications
     */
    public final void setNotificationEnabled(boolean enabled){
        UserAppPreferences.setNotificationEnabled(mContext, enabled);
    }

    /**
     * setNotificationIcon
     *
     * @param iconID iconID for Notification
     */
    public void setNotificationIcon(int iconID) {
        try {
            // getResourceName throws NotFoundException for an id with no resource, so only
            // resolvable ids are stored; otherwise the icon falls back to the application icon.
            mContext.getResources().getResourceName(iconID);
            mIconID = iconID;
        }catch (Resources.NotFoundException e){
            mIconID = 0;
        }
    }
}
