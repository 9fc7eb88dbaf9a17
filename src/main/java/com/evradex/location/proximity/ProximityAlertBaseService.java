/*
 * Keeps the system's proximity alerts in step with a stored list of regions and turns alert
 * broadcasts into application callbacks. Intents reach onReceiveIntent and are sent on by action:
 * register one region, unregister one, unregister all, or report a proximity change. Each region
 * travels as JSON in the "Proximity" extra. Each registered alert's PendingIntent is kept in the
 * static pendingOperations list so that all alerts can be removed together. The screen-off,
 * reboot, package restart and package replace hooks call reloadProximityRegions, which reads
 * regions back from ProximityRegionStore and registers them again.
 */
package com.evradex.location.proximity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;

import com.evradex.app.Application;
import com.evradex.location.Location;
import com.evradex.location.ProximityRegion;
import com.evradex.mad.DoNotObfuscate;
import com.evradex.notification.common.PersistentService;

import java.util.ArrayList;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class ProximityAlertBaseService extends PersistentService implements DoNotObfuscate{

    private static final String SERVICE_NAME = "ProximityAlertService";
    private static final boolean DEBUG = false;
    private static final String TAG=SERVICE_NAME;
    /**
     * Shared by every instance. Entries are added only inside the permission callback, so they
     * appear after registerProximityRegion returns. unregisterAllProximityRegions empties the
     * list, and unregisterProximityRegion drops one entry by equals.
     */
    private static ArrayList<PendingIntent>  pendingOperations = new ArrayList<PendingIntent>();
    private static ProximityRegionStore proximityRegionStore = ProximityRegionStore.getInstance();
    public ProximityAlertBaseService() {
        super(SERVICE_NAME);
    }



    /**
     * Returns null when the bundle is null, the "Proximity" extra is absent, or its JSON cannot be
     * parsed; a parse error only prints a stack trace. The key matches the one createIntent
     * writes.
     */
    static ProximityRegion extractRegion(Bundle b) {
        ProximityRegion result = null;
        if(b!=null){
            String jsonString = b.getString("Proximity");
            if(jsonString != null) {
                try {
                    JSONObject json = new JSONObject(jsonString);
                    result = new ProximityRegion(json);
                } catch(JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Static synchronized, so it locks on the class object, not on the service instance that
     * onReceiveIntent locks.
     */
    public synchronized static void reloadProximityRegions(Context context) {

        // Acts only when the store holds no regions in memory; a non-empty list means nothing is
        // reloaded or registered again.
        if (proximityRegionStore.getProximityRegions() == null || proximityRegionStore.getProximityRegions().size() == 0) {
            proximityRegionStore.reloadProximityRegions();
            // remove all previous registered regions
            unregisterAllProximityRegions(context);
            // register the regions reloaded from the store
            Vector<ProximityRegion> regions = proximityRegionStore.getProximityRegions();
            for(int i=0; i < regions.size(); i++) {
                registerProximityRegion(context, regions.get(i));
            }
        }
    }


    /**
     * Only alerts whose PendingIntent reached pendingOperations are removed; a registration still
     * waiting for permission is not in the list yet.
     */
    private static void unregisterAllProximityRegions(Context context) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for(int i=0; i < pendingOperations.size(); i++) {
            locationManager.removeProximityAlert(pendingOperations.get(i));
        }
        pendingOperations.clear();
    }

    /**
     * When the region carries no PendingIntent, createIntent rebuilds one. It uses the same intent
     * and a request code taken from the same JSON text, so it matches the alert registered earlier
     * for an identically serialized region.
     */
    private static void unregisterProximityRegion(Context context, ProximityRegion region) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        PendingIntent operation = region.getOperation();
        if(operation == null) {
            operation = createIntent(context, region);
        }
        locationManager.removeProximityAlert(operation);
        pendingOperations.remove(operation);
        region.setOperation(null);
    }


    /**
     * Registration is asynchronous: the alert is added only once location permission is granted.
     */
    private static void registerProximityRegion(final Context context, final ProximityRegion region) {
            com.evradex.location.LocationManager.getDefault().requestLocationPermissions(context, new com.evradex.location.LocationManager.LocationPermissionCallback() {
                @Override
                public void onLocationPermissionGranted() {
                    PendingIntent operation = createIntent(context, region);
                    Location center = region.getCenter();
                    LocationManager locationManager =
                            (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    // An expiration of -1 keeps the alert active until it is removed.
                    locationManager.addProximityAlert(
                            center.getLatitude(),
                            center.getLongitude(),
                            region.getRadius(),
                            -1,
                            operation);

                    region.setOperation(operation);
                    ProximityAlertBaseService.pendingOperations.add(operation);
                }
            });
    }

    /**
     * A missing KEY_PROXIMITY_ENTERING extra defaults to false, so it is reported as exit (2);
     * entering is reported as 1.
     */
    private static void proximityChanged(Context context, ProximityRegion region, Intent intent) {
        boolean entering = intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, false);
        int proximityEvent;
        if (entering) {
            // user is entering target region
            proximityEvent = 1;
        }
        else {
            // user is exiting target region
            proximityEvent = 2;
        }

        Application.getCurrent().doProximityChanged(
                com.evradex.location.LocationManager.getDefault().getLastKnownLocation(),
                region,
                proximityEvent);
    }


    /**
     * The request code is the hash of the region's JSON, so different regions get separate
     * PendingIntents unless their hashes collide. FLAG_UPDATE_CURRENT replaces the extras of an
     * existing match. The intent is mutable so the location service can add the entering extra
     * when the alert fires.
     */
    private static PendingIntent createIntent(Context context, ProximityRegion region) {
        Intent intent = new Intent(context, ProximityAlertReceiver.class);
        String value = region.toJSONObject().toString();
        intent.putExtra("Proximity", value);
        intent.setAction(ProximityAlertReceiver.PROXIMITY_CHANGED);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, value.hashCode(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        return pendingIntent;
    }


    /**
     * Reloads the proximity regions when the screen goes off.
     */
    @Override
    protected final void onScreenOff(Intent intent) {
        reloadProximityRegions(this);
    }

    @Override
    protected final void onReboot(Intent intent) {
        reloadProximityRegions(this);
    }

    @Override
    protected final void onRestartPackage(Intent intent) {
        reloadProximityRegions(this);
    }

    @Override
    protected final void onReplacePackage(Intent intent) {
        reloadProximityRegions(this);
    }

    /**
     * Unregister-all needs no region. Every other action is ignored when no region can be
     * extracted, and unknown actions are ignored.
     */
    @Override
    synchronized protected void onReceiveIntent(Intent intent) {
        String action = intent.getAction();

        if(ProximityAlertReceiver.ACTION_UNREGISTER_ALL.equals(action)) {
            unregisterAllProximityRegions(this);
        } else {
            ProximityRegion region = extractRegion(intent.getExtras());
            if(region != null) {
                if(ProximityAlertReceiver.ACTION_REGISTER_REGION.equals(action)) {
                    registerProximityRegion(this, region);
                } else if(ProximityAlertReceiver.PROXIMITY_CHANGED.equals(action)) {
                    proximityChanged(this, region, intent);
                } else if(ProximityAlertReceiver.ACTION_UNREGISTER_REGION.equals(action)) {
                    unregisterProximityRegion(this, region);
                }
            }
        }
        return;
    }
}
