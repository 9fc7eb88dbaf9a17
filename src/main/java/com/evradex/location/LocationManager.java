/*
 * Process-wide singleton that runs location requests through Android's LocationManager, each gated
 * by a runtime request for coarse and fine location permission. Every request wraps the caller's
 * LocationListener in a LocationListenerWrapper, kept in a per-listener list in locationListeners.
 * The wrapper translates Android callbacks, applies an optional timeout and receives fixes on a
 * shared background looper thread. stop and stop(listener) remove updates and timers for those
 * wrappers, and stop(listener) quits the looper once the last listener is gone. Proximity regions
 * are recorded in ProximityRegionStore and then announced to ProximityAlertReceiver by broadcast
 * intents.
 */
package com.evradex.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;

import com.evradex.app.Application;
import com.evradex.app.Screen;
import com.evradex.location.proximity.ProximityAlertReceiver;
import com.evradex.location.proximity.ProximityRegionStore;
import com.evradex.permission.Permission;
import com.evradex.permission.RuntimePermissionRequest;
import com.evradex.permission.RuntimePermissionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class LocationManager {
    /**
     * Created eagerly when the class loads. The constructor's Application.getCurrent() call must
     * therefore already return an application at that moment.
     */
    private static LocationManager INSTANCE = new LocationManager();
    /**
     * A timeout of zero schedules no timer. requestMyLocation rejects only negative values, so
     * passing 0 selects this mode.
     */
    private static final long NO_TIMEOUT = 0;
    /**
     * One background looper shared by all requests. Android delivers each wrapper's callbacks on
     * this thread, not on the caller's thread.
     */
    private final LocationLooper locationLooper = new LocationLooper();
    private android.location.LocationManager androidLocationManager;
    /**
     * Maps each caller LocationListener to a List of its LocationListenerWrapper objects. One
     * listener owns several wrappers when it makes several requests.
     */
    private HashMap locationListeners = new HashMap();
    private ProximityRegionStore proximityRegionStore;
    private AuthorizationStatusListener authorizationListener;

    public static final String EXTRA_PROXIMITY = "Proximity";

    private LocationManager()
    {
        proximityRegionStore = ProximityRegionStore.getInstance();

        Application currentApp = Application.getCurrent();
        androidLocationManager = (android.location.LocationManager)currentApp.getSystemService(android.content.Context.LOCATION_SERVICE);

        // Reload the stored proximity regions
        proximityRegionStore.reloadProximityRegions();
    }

    private static interface TimeoutListener
    {
        void onTimeouted(android.location.LocationListener locationListener);
    }

    /**
     * Adapter registered with Android for one request. It forwards fixes as Location objects and
     * failures as LocationErrorStatus values, and owns a Timer that reports TIMEOUT if no fix
     * arrives within timeOutMS.
     */
    private static class LocationListenerWrapper implements android.location.LocationListener, TimeoutListener
    {
        /**
         * Each wrapper gets a fresh Timer. A cancelled Timer cannot schedule again, so each
         * wrapper's timeout can be started only once.
         */
        private final Timer timerTimeout = new Timer();
        private final LocationListener listener;
        private final android.location.LocationManager androidLocationManager;
        private final long timeOutMS;

        LocationListenerWrapper(LocationListener listener, android.location.LocationManager androidLocationManager, long timeOutMS) {
            this.listener = listener;
            this.androidLocationManager = androidLocationManager;
            this.timeOutMS = timeOutMS;
        }

        /**
         * getOrCreateWrapper calls this right after storing the wrapper. With timeOutMS 5000, the
         * task fires 5 s later on the Timer's own thread, reports TIMEOUT, then removes updates
         * and cancels the timer. A fix arriving first cancels the task in onLocationChanged.
         */
        void startScheduling(){
            if (timeOutMS != NO_TIMEOUT) {
                timerTimeout.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        onTimeouted(LocationListenerWrapper.this);
                        stopLocationUpdateAndTimer();
                    }
                }, timeOutMS);
            }
        }

        /**
         * Unregisters this wrapper from Android and ends its timer. The wrapper's entry in
         * locationListeners is left in place.
         */
        private void stopLocationUpdateAndTimer() {
            androidLocationManager.removeUpdates(this);
            stopTimeoutTimer();
        }

        /**
         * cancel discards the pending timeout task and lets the timer thread end, and purge drops
         * cancelled tasks from the queue. Calling cancel again afterwards has no further effect.
         */
        public void stopTimeoutTimer() {
            this.timerTimeout.cancel();
            this.timerTimeout.purge();
        }

        /**
         * A provider being turned off ends this request: the caller first receives DISABLED, then
         * updates and the timer stop.
         */
        @Override
        public void onProviderDisabled(String provider) {
            listener.onLocationFailed(LocationErrorStatus.DISABLED);
            stopLocationUpdateAndTimer();
        }

        /**
         * Only reports the failure. The timer task calls stopLocationUpdateAndTimer right after
         * this returns.
         */
        @Override
        public void onTimeouted(android.location.LocationListener locationListener) {
            this.listener.onLocationFailed(LocationErrorStatus.TIMEOUT);
        }

        /**
         * Cancels the pending timeout before delivering, so a fix that arrives in time suppresses
         * the TIMEOUT report. Android updates are not removed here; for requestSingleUpdate,
         * Android sends only one fix.
         */
        @Override
        public void onLocationChanged(android.location.Location androidLocation) {
            stopTimeoutTimer();
            listener.onLocationChanged(new Location(androidLocation));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }
    }

    /**
     * Despite its name, this always creates a new wrapper. It reuses the listener's list, creating
     * it on first use, appends the wrapper and starts its timeout. Two requests with the same
     * listener therefore leave two wrappers in that list.
     */
    private LocationListenerWrapper getOrCreateWrapper(LocationListener locationListener, android.location.LocationManager locationManager, long timeOutMS) {
        List l;
        if(!locationListeners.containsKey(locationListener)) {
            l = new ArrayList();
            locationListeners.put(locationListener, l);
        } else {
            l = (List)locationListeners.get(locationListener);
        }
        LocationListenerWrapper wrapper = new LocationListenerWrapper(locationListener,locationManager,timeOutMS);
        l.add(wrapper);
        wrapper.startScheduling();
        return wrapper;
    }

    /**
     * Rejects null and duplicates, then stores the region and broadcasts its JSON for
     * ProximityAlertReceiver. contains uses ProximityRegion's equals, which that class does not
     * override, so only the same instance counts as a duplicate.
     */
    public void registerProximityRegion(ProximityRegion region)
    {
        if (region == null)
        {
            throw new NullPointerException("The ProximityRegion you want to add mustn't be null");
        }

        Vector regions = getProximityRegions();

        if (regions.contains(region))
        {
            throw new IllegalArgumentException("The ProximityRegion you want to add already exists");
        }

        proximityRegionStore.registerRegion(region);
        requestAction("com.evradex.location.ACTION_REGISTER_REGION", region.toJSONObject().toString());
    }

    /**
     * Mirrors registerProximityRegion: the same instance must already be in the store's list
     * before it is removed and the unregister action is broadcast.
     */
    public void unregisterProximityRegion(ProximityRegion region)
    {
        if (region == null)
        {
            throw new NullPointerException("The ProximityRegion you want to remove mustn't be null");
        }

        Vector regions = getProximityRegions();

        if (!regions.contains(region))
        {
            throw new IllegalArgumentException("The ProximityRegion you want to remove doesn't exist");
        }

        proximityRegionStore.unregisterRegion(region);
        requestAction("com.evradex.location.ACTION_UNREGISTER_REGION", region.toJSONObject().toString());
    }

    /**
     * Does no existence check: the store is emptied, and the broadcast carries no region extra.
     */
    public void unregisterAllProximityRegions()
    {
        proximityRegionStore.unregisterAllRegions();
        requestAction("com.evradex.location.ACTION_UNREGISTER_ALL", null);
    }

    /**
     * Sends an explicit intent addressed to ProximityAlertReceiver. When present, the region
     * travels as a JSON string under EXTRA_PROXIMITY; a null regionJson leaves the extra out.
     */
    private void requestAction(String action, String regionJson) {
        Application app = Application.getCurrent();
        Intent intent = new Intent(app, ProximityAlertReceiver.class);
        intent.setAction(action);

        if(regionJson != null)
            intent.putExtra(EXTRA_PROXIMITY, regionJson);

        app.sendBroadcast(intent);
    }

    public static LocationManager getDefault()
    {
        return INSTANCE;
    }

    public Vector getProximityRegions() {
        return proximityRegionStore.getProximityRegions();
    }

    public interface LocationPermissionCallback{
        /***
         * Called when the location permission request completes
         */
        void onLocationPermissionGranted();
    }

    public void requestMyLocation(Criteria criteria, LocationListener locationListener) {
        requestMyLocation(NO_TIMEOUT, criteria, locationListener);
    }

    public void requestMyLocation(LocationListener locationListener) {
        requestMyLocation(new Criteria(), locationListener);
    }

    public void requestMyLocation(long timeOutMS, LocationListener locationListener) {
        requestMyLocation(timeOutMS, new Criteria(), locationListener);
    }

    /**
     * Checks arguments at once, but the request itself runs only inside the permission callback,
     * which fires only when both location permissions are granted. On denial, nothing reaches
     * locationListener; only the authorization listener, if one is set, is told.
     */
    public void requestMyLocation(final long timeOutMS, final Criteria criteria, final LocationListener locationListener) {
        if (timeOutMS < 0)
        {
            throw new IllegalArgumentException("timeout cannot be negative.");
        }

        if (locationListener == null)
        {
            throw new IllegalArgumentException("LocationListener cannot be null.");
        }

        requestLocationPermissions(new LocationPermissionCallback() {
            @Override
            public void onLocationPermissionGranted() {
                // The wrapper is stored and its timeout started before Android is asked for
                // anything, which is why the catch below has to remove it again.
                final LocationListenerWrapper wrapper = getOrCreateWrapper(locationListener, androidLocationManager, timeOutMS);
                try {
                    // Returns null when no enabled provider matches. requestSingleUpdate then
                    // throws IllegalArgumentException, which is reported to the listener as
                    // UNKNOWN, and the failed request's timeout is stopped.
                    String provider = androidLocationManager.getBestProvider(criteria.getNativeCriteria(), true);
                    androidLocationManager.requestSingleUpdate(
                            provider,
                            wrapper,
                            locationLooper.get());
                } catch (IllegalArgumentException ex){
                    // Removing the wrapper may also drop the listener's map entry and quit the
                    // looper, if this was its only wrapper.
                    stopAfterSingleLocationUpdate(locationListener, wrapper);
                    locationListener.onLocationFailed(LocationErrorStatus.UNKNOWN);
                }
            }
        });
    }

    /**
     * Requests continuous updates with no timeout; the wrapper stays registered with Android until
     * stop is called. minTime and minDistance come from the Criteria's own fields, not from the
     * native object.
     */
    public void requestMyLocationChanges(final Criteria criteria, final LocationListener locationListener)
    {
        requestLocationPermissions(new LocationPermissionCallback() {
            @Override
            public void onLocationPermissionGranted() {
                try {
                    // getBestProvider returns null when no enabled provider matches.
                    // requestLocationUpdates then throws IllegalArgumentException, which the catch
                    // reports as UNKNOWN.
                    String provider = androidLocationManager.getBestProvider(criteria.getNativeCriteria(), true);
                    androidLocationManager.requestLocationUpdates(
                            provider,
                            criteria.getMinTime(),
                            criteria.getMinDistance(),
                            getOrCreateWrapper(locationListener, androidLocationManager, NO_TIMEOUT),
                            locationLooper.get());
                } catch (IllegalArgumentException ex){
                    locationListener.onLocationFailed(LocationErrorStatus.UNKNOWN);
                }
            }
        });
    }

    public void requestMyLocationChanges(LocationListener locationListener) {
        requestMyLocationChanges(new Criteria(), locationListener);
    }

    // We need a holder class because variables passed to anonymous
    // inner class need to be declared as "final"
    static class PrivateLastKnowLocationResult {
        android.location.Location bestLocation = null;
    }

    /**
     * Among the enabled providers' cached fixes, picks the one with the smallest accuracy radius:
     * given fixes reporting 30 m and 12 m, the 12 m fix wins. When no fix is found, an empty
     * native location is wrapped instead.
     */
    public Location getLastKnownLocation()
    {
        final PrivateLastKnowLocationResult result = new PrivateLastKnowLocationResult();

        requestLocationPermissions(new LocationPermissionCallback() {
            @Override
            public void onLocationPermissionGranted() {
                List<String> providers = androidLocationManager.getProviders(true);
                for (String provider: providers) {
                    android.location.Location l = androidLocationManager.getLastKnownLocation(provider);

                    if (l == null) {
                        continue;
                    }

                    // A fix without accuracy reports 0.0 from getAccuracy, so it wins over any fix
                    // that has an accuracy.
                    if (result.bestLocation == null || l.getAccuracy() < result.bestLocation.getAccuracy()) {
                        result.bestLocation = l;
                    }
                }
            }
        });

        if (result.bestLocation == null) {
            result.bestLocation = new android.location.Location("");
        }

        return new Location(result.bestLocation);
    }

    /**
     * Stops every wrapper of every listener, then clears the map once at the end.
     * stopLocationUpdates changes only the inner lists, so keys are not removed while keySet is
     * being iterated.
     */
    public void stop()
    {
        Set listenerSet = locationListeners.keySet();

        LocationListener listener;

        for (Object aListenerSet : listenerSet) {
            listener = (LocationListener) aListenerSet;
            stopLocationUpdates(listener);
        }

        locationListeners.clear();
    }

    /**
     * Unknown listeners are ignored. A known listener loses all its wrappers and its map entry,
     * and the looper quits if it was the last listener.
     */
    public void stop(LocationListener listener) {
        if (locationListeners.containsKey(listener)) {
            stopLocationUpdates(listener);
            removeLocationListener(listener);
        }
    }

    /**
     * Quitting the looper here is why LocationLooper.get may need to build a new thread on the
     * next request.
     */
    private void removeLocationListener(LocationListener listener) {
        locationListeners.remove(listener);
        if (locationListeners.isEmpty()) {
            locationLooper.stop();
        }
    }

    /**
     * Always takes index 0 until the list is empty, because stopAndRemoveWrapper shrinks this same
     * list. An iterator over the list would fail on that concurrent removal.
     */
    private void stopLocationUpdates(LocationListener listener) {
        List wrappers = (List)locationListeners.get(listener);

        while(!wrappers.isEmpty()) {
            stopAndRemoveWrapper(listener, (LocationListenerWrapper)wrappers.get(0));
        }
    }

    /**
     * Order: drop the wrapper from bookkeeping, cancel its timeout, then unregister it from
     * Android.
     */
    private void stopAndRemoveWrapper(LocationListener listener, LocationListenerWrapper wrapper) {
        List wrappers = (List)locationListeners.get(listener);
        wrappers.remove(wrapper);
        wrapper.stopTimeoutTimer();
        androidLocationManager.removeUpdates(wrapper);
    }

    /**
     * Used when a single request fails. The listener's entry, and possibly the looper, go only
     * when this was the listener's last wrapper.
     */
    private void stopAfterSingleLocationUpdate(LocationListener listener, LocationListenerWrapper wrapper) {
        stopAndRemoveWrapper(listener, wrapper);
        if(((List)locationListeners.get(listener)).isEmpty()) {
            removeLocationListener(listener);
        }
    }

    /**
     * Counts as enabled when either the network or the GPS provider is on; other providers are not
     * checked.
     */
    public boolean isLocationEnabledByUser() {
        return isSupported() && (androidLocationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER) || androidLocationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER));
    }

    public void enableLocationSettings() {
        //TODO: Not implemented
        throw new RuntimeException("Not implemented");
    }

    public int getGpsStatus() {
        //TODO: Not implemented
        throw new RuntimeException("Not implemented");
    }

    public void requestWhenInUseAuthorization() {
    }

    /**
     * The outcome reaches the caller only through the AuthorizationStatusListener, which
     * callbackAuthorizationStatus invokes for every permission result.
     */
    public void requestAlwaysAuthorization() {
        requestLocationPermissions(new LocationPermissionCallback() {
            @Override
            public void onLocationPermissionGranted() {
                //Don't do anything here as we are calling back the user
                //in the overriden onRequestPermissionResult()
            }
        });
    }

    /**
     * Maps a result to one of two states: AuthorizedAlways when every requested permission is
     * granted, Denied otherwise. For example, coarse granted but fine refused gives Denied.
     * Nothing happens if no listener is set.
     */
    private void callbackAuthorizationStatus(RuntimePermissionResult result) {
        if (authorizationListener != null) {
            AuthorizationStatus status = AuthorizationStatus.Denied;
            if (result.isAllGranted()) {
                status = AuthorizationStatus.AuthorizedAlways;
            }
            authorizationListener.onAuthorizationStatusChanged(status);
        }
    }

    public void setAuthorizationStatusListener(AuthorizationStatusListener listener) {
        authorizationListener = listener;
    }

    /**
     * Every location entry point passes through here, running the request against the current
     * Screen.
     */
    public void requestLocationPermissions(final LocationPermissionCallback callback) {
        RuntimePermissionRequest request = newRequest(callback);
        request.execute(Screen.getCurrent());
    }
    
    /**
     * Each call builds a new request for both coarse and fine location. When granted, the location
     * callback runs before the authorization listener is notified.
     */
    private RuntimePermissionRequest newRequest(final LocationPermissionCallback callback) {
        return RuntimePermissionRequest.newRequest(new RuntimePermissionRequest.PermissionCallback() {
            @Override
            public void onRequestPermissionResult(RuntimePermissionResult runtimePermissionResult) {
                // Called when the user has denied/allowed any requested permissions; the location
                // callback runs only when both are granted.
                if (callback != null && runtimePermissionResult.isAllGranted()) {
                    callback.onLocationPermissionGranted();
                }
                callbackAuthorizationStatus(runtimePermissionResult);
            }
        }, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Same as the single-argument form, but also passes the given Context to execute.
     */
    public void requestLocationPermissions(Context context, final LocationPermissionCallback callback) {
        RuntimePermissionRequest request = newRequest(callback);
        request.execute(Screen.getCurrent(), context);
    }

    public boolean isSupported() {
        return true;
    }

    /**
     * Owns a background thread lazily: get starts it on first use, and stop quits it and clears
     * the field so the next get builds a new one. stop requires that get has already run, since it
     * dereferences looperThread.
     */
    private static class LocationLooper {
        private HandlerThread looperThread;

        private Looper get() {
            if (looperThread == null) {
                looperThread = new HandlerThread("LocationThread");
                looperThread.start();
            }
            // getLooper blocks until the newly started thread has prepared its Looper, so the
            // returned value is ready to hand to Android.
            return looperThread.getLooper();
        }

        private void stop() {
            looperThread.quit();
            looperThread = null;
        }
    }
}
