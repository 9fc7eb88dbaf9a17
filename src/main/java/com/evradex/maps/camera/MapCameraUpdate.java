/*
 * Wraps a Google Maps CameraUpdate so callers can describe camera moves using Location,
 * LocationBounds and Point instead of Google types. Each static factory converts its arguments,
 * through toLatLng and toLatLngBounds where locations are involved, passes them to the matching
 * CameraUpdateFactory method, and wraps the result through the private constructor. Instances are
 * what MapCamera.move and animate accept, and getCameraUpdate returns the wrapped Google object.
 */
package com.evradex.maps.camera;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.evradex.graphics.Point;
import com.evradex.location.Location;
import com.evradex.maps.LocationBounds;

public final class MapCameraUpdate {

    /**
     * Set once in the private constructor; nothing in this class reassigns it afterwards.
     */
    private CameraUpdate update;

    private MapCameraUpdate(CameraUpdate update) {
        this.update = update;
    }

    /**
     * Moves the center to the given location and keeps the current zoom level.
     */
    public static MapCameraUpdate newLocation(MapCamera mapCamera, Location location) {
        return new MapCameraUpdate(CameraUpdateFactory.newLatLng(toLatLng(location)));
    }

    /**
     * Fits the bounds inside the map view, keeping padding pixels clear on every side, with the
     * box size taken from the view itself.
     */
    public static MapCameraUpdate newLocationBounds(MapCamera mapCamera, LocationBounds bounds, int padding) {
        return new MapCameraUpdate(CameraUpdateFactory.newLatLngBounds(toLatLngBounds(bounds), padding));
    }

    /**
     * Same fit as above, but the width and height of the box are passed in pixels rather than read
     * from the map view.
     */
    public static MapCameraUpdate newLocationBounds(MapCamera mapCamera, LocationBounds bounds, int width, int height, int padding) {
        return new MapCameraUpdate(CameraUpdateFactory.newLatLngBounds(toLatLngBounds(bounds), width, height, padding));
    }

    public static MapCameraUpdate newLocationZoom(MapCamera mapCamera, Location location, float zoom) {
        return new MapCameraUpdate(CameraUpdateFactory.newLatLngZoom(toLatLng(location), zoom));
    }

    public static MapCameraUpdate scrollBy(MapCamera mapCamera, float xPixel, float yPixel) {
        return new MapCameraUpdate(CameraUpdateFactory.scrollBy(xPixel, yPixel));
    }

    public static MapCameraUpdate zoomBy(MapCamera mapCamera, float amount, Point focus) {
        // Copies the coordinates into Android's Point type, which is what CameraUpdateFactory
        // takes; a focus of (100, 200) becomes android Point(100, 200).
        android.graphics.Point point = new android.graphics.Point(focus.x, focus.y);
        return new MapCameraUpdate(CameraUpdateFactory.zoomBy(amount, point));
    }

    public static MapCameraUpdate zoomBy(MapCamera mapCamera, float amount) {
        return new MapCameraUpdate(CameraUpdateFactory.zoomBy(amount));
    }

    public static MapCameraUpdate zoomIn(MapCamera mapCamera) {
        return new MapCameraUpdate(CameraUpdateFactory.zoomIn());
    }

    public static MapCameraUpdate zoomOut(MapCamera mapCamera) {
        return new MapCameraUpdate(CameraUpdateFactory.zoomOut());
    }

    public static MapCameraUpdate zoomTo(MapCamera mapCamera, float zoom) {
        return new MapCameraUpdate(CameraUpdateFactory.zoomTo(zoom));
    }


    /**
     * Copies only latitude and longitude, so any other data a Location carries is dropped; a null
     * location throws NullPointerException at getLatitude.
     */
    private static LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * The south-west and north-east corners of the LocationBounds become the two LatLngBounds
     * corners, in the order that constructor expects.
     */
    private static LatLngBounds toLatLngBounds(LocationBounds bounds) {
        LatLng southWest = toLatLng(bounds.getSouthWest());
        LatLng northEast = toLatLng(bounds.getNorthEast());
        return new LatLngBounds(southWest, northEast);
    }

    /**
     * True when a Google update is wrapped.
     */
    public boolean hasUpdate() {
        return update != null;
    }

    public CameraUpdate getCameraUpdate() {
        return update;
    }
}
