/*
 * Presents a GoogleMap's display and gesture options through the app's MapSettings interface. Each
 * getter reads the live value from the GoogleMap or its UiSettings, and each setter writes
 * straight through and returns this, so calls can be chained. Only the my-location setter works
 * differently: it waits for a runtime permission result before changing the map. No state is held
 * apart from the wrapped map.
 */
package com.evradex.maps.provider;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.evradex.app.Screen;
import com.evradex.maps.MapSettings;
import com.evradex.permission.Permission;
import com.evradex.permission.RuntimePermissionRequest;
import com.evradex.permission.RuntimePermissionResult;

public class GMapSettings implements MapSettings {

    private GoogleMap googleMap;

    public GMapSettings(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    @Override
    public boolean isCompassEnabled() {
        return this.getGoogleMapUiSettings().isCompassEnabled();
    }

    @Override
    public int getMapType() {
        // The int is the GoogleMap's own map type value, with no translation in either direction.
        return this.googleMap.getMapType();
    }

    @Override
    public boolean isRotateGesturesEnabled() {
        return this.getGoogleMapUiSettings().isRotateGesturesEnabled();
    }

    @Override
    public boolean isScrollGesturesEnabled() {
        return this.getGoogleMapUiSettings().isScrollGesturesEnabled();
    }

    @Override
    public boolean isTiltGesturesEnabled() {
        return this.getGoogleMapUiSettings().isTiltGesturesEnabled();
    }

    @Override
    public boolean isZoomControlsEnabled() {
        return this.getGoogleMapUiSettings().isZoomControlsEnabled();
    }

    @Override
    public boolean isZoomGesturesEnabled() {
        return this.getGoogleMapUiSettings().isZoomGesturesEnabled();
    }

    @Override
    public boolean isBuildingsEnabled() {
        return this.googleMap.isBuildingsEnabled();
    }

    @Override
    public boolean isIndoorEnabled() {
        return this.googleMap.isIndoorEnabled();
    }

    @Override
    public boolean isMyLocationEnabled() {
        return this.googleMap.isMyLocationEnabled();
    }

    @Override
    public boolean isTrafficEnabled() {
        return this.googleMap.isTrafficEnabled();
    }

    @Override
    public MapSettings setIndoorEnabled(boolean indoorEnabled) {
        this.googleMap.setIndoorEnabled(indoorEnabled);
        return this;
    }

    @Override
    public MapSettings setCompassEnabled(boolean compassEnabled) {
        this.getGoogleMapUiSettings().setCompassEnabled(compassEnabled);
        return this;
    }

    @Override
    public MapSettings setMapType(int type) {
        // The type is passed unchanged, so callers must use GoogleMap's map type constants.
        this.googleMap.setMapType(type);
        return this;
    }

    @Override
    public MapSettings setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        this.getGoogleMapUiSettings().setRotateGesturesEnabled(rotateGesturesEnabled);
        return this;
    }

    /**
     * Fetched from the map on every call rather than cached, so each getter and setter works on
     * the map's current UiSettings.
     */
    private UiSettings getGoogleMapUiSettings() {
        return this.googleMap.getUiSettings();
    }

    @Override
    public MapSettings setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
        this.getGoogleMapUiSettings().setScrollGesturesEnabled(scrollGesturesEnabled);
        return this;
    }

    @Override
    public MapSettings setTiltGesturesEnabled(boolean tiltGesturesEnabled) {
        this.getGoogleMapUiSettings().setTiltGesturesEnabled(tiltGesturesEnabled);
        return this;
    }

    @Override
    public MapSettings setZoomControlsEnabled(boolean zoomControlsEnabled) {
        this.getGoogleMapUiSettings().setZoomControlsEnabled(zoomControlsEnabled);
        return this;
    }

    @Override
    public MapSettings setZoomGesturesEnabled(boolean zoomGesturesEnabled) {
        this.getGoogleMapUiSettings().setZoomGesturesEnabled(zoomGesturesEnabled);
        return this;
    }

    @Override
    public MapSettings setBuildingsEnabled(boolean buildingsEnabled) {
        this.googleMap.setBuildingsEnabled(buildingsEnabled);
        return this;
    }

    @Override
    public MapSettings setMyLocationEnabled(final boolean myLocationEnabled) {
        RuntimePermissionRequest.newRequest(new RuntimePermissionRequest.PermissionCallback() {
            @Override
            public void onRequestPermissionResult(RuntimePermissionResult result) {
                if (result.isAllGranted()) {
                    GMapSettings.this.googleMap.setMyLocationEnabled(myLocationEnabled);
                }

            }
        }, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION).execute(Screen.getCurrent());

        return this;
    }


    @Override
    public MapSettings setTrafficEnabled(boolean trafficEnabled) {
        this.googleMap.setTrafficEnabled(trafficEnabled);
        return this;
    }
}
