/*
 * Supplies Google Maps as the map backend. Construction fails with IllegalStateException, carrying
 * the Play services error text, unless Play services reports SUCCESS. onCreateNativeView builds
 * the native view together with its GMap. onInitializeMap then returns that GMap, so it must
 * follow onCreateNativeView; called earlier, it returns null. Each new native view replaces the
 * stored GMap, so only the most recent one is returned.
 */
package com.evradex.maps.provider;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.MapsInitializer;
import com.evradex.app.Application;
import com.evradex.app.ScreenActivity;
import com.evradex.maps.Map;
import com.evradex.maps.MapView;

public class GoogleMapsProvider extends MapProvider {

    private GMap gMap;

    protected GoogleMapsProvider() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int googleAvailability = googleApiAvailability.isGooglePlayServicesAvailable(Application.getCurrent());
        if(googleAvailability != ConnectionResult.SUCCESS) {
            throw new IllegalStateException("Cannot use Google Maps because of Google Play services. Reason: " + googleApiAvailability.getErrorString(googleAvailability));
        }
    }

    @Override
    public Object onCreateNativeView(MapView mapView) throws NullPointerException {
        // The view is built on whichever activity is current when this runs.
        Activity activity = ScreenActivity.getCurrentActivity();
        GMapView gMapView = new GMapView(activity);

        this.gMap = new GMap(mapView, gMapView);
        return gMapView;
    }

    @Override
    public Map onInitializeMap(MapView mapView) throws NullPointerException {
        MapsInitializer.initialize(Application.getCurrent());
        return this.gMap;
    }
}
