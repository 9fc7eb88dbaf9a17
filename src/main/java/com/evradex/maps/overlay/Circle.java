/*
 * Describes a circle on a Google map. Its center, radius, colors, stroke width, z-index and
 * visibility are collected in a CircleOptions object, and addToMap then creates the drawn circle
 * from those options. Setters write only to the options and return this so calls can be chained.
 * They do not touch a circle that has already been added, so they must come before addToMap to
 * take effect on the map. remove and getId act on the drawn circle, so addToMap must run first.
 */
package com.evradex.maps.overlay;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.evradex.graphics.Color;
import com.evradex.location.Location;
import com.evradex.maps.Map;
import com.evradex.maps.provider.GMap;

public class Circle extends Overlay {

    private CircleOptions gCircleOption;
    /**
     * Null until addToMap stores the circle that the map returns.
     */
    private com.google.android.gms.maps.model.Circle gCircle;

    public Circle() {
        gCircleOption = new CircleOptions();
    }

    public double getRadius() {
        return gCircleOption.getRadius();
    }

    public Circle setRadius(double radius) {
        gCircleOption.radius(radius);
        return this;
    }

    public Color getStrokeColor() {
        // Colors are stored as packed ARGB ints: toARGB converts them when setting, and Color.argb
        // converts them back when reading.
        return Color.argb(gCircleOption.getStrokeColor());
    }

    public Circle setStrokeColor(Color color) {
        gCircleOption.strokeColor(color.toARGB());
        return this;
    }

    public int getStrokeWidth() {
        // The options keep the width as a float, but setStrokeWidth only stores whole numbers, so
        // after that call the cast returns the value that was passed.
        return (int) gCircleOption.getStrokeWidth();
    }

    public Circle setStrokeWidth(int width) {
        gCircleOption.strokeWidth(width);
        return this;
    }

    public Location getCenter() {
        // Builds a new Location on every call, so changing the returned object does not move the
        // circle.
        return new Location(gCircleOption.getCenter().latitude, gCircleOption.getCenter().longitude);
    }

    public Circle setCenter(Location center) {
        LatLng centerLatLng = new LatLng(center.getLatitude(), center.getLongitude());
        gCircleOption.center(centerLatLng);
        return this;
    }

    public Color getFillColor() {
        return Color.argb(gCircleOption.getFillColor());
    }

    public Circle setFillColor(Color color) {
        gCircleOption.fillColor(color.toARGB());
        return this;
    }

    public int getZIndex() {
        return (int) gCircleOption.getZIndex();
    }

    public Circle setZIndex(int zIndex) {
        gCircleOption.zIndex(zIndex);
        return this;
    }

    @Override
    public void remove() {
        gCircle.remove();
    }

    @Override
    public String getId() {
        return gCircle.getId();
    }

    @Override
    public boolean isVisible() {
        return gCircleOption.isVisible();
    }

    public Circle setVisible(boolean visible) {
        gCircleOption.visible(visible);
        return this;
    }

    @Override
    public void addToMap(Map map) {
        // Works only when the Map is a GMap; any other Map implementation fails this cast with
        // ClassCastException.
        GMap googleMap = (GMap) map;
        GoogleMap gMap = googleMap.getGoogleMap();

        gCircle = gMap.addCircle(gCircleOption);
    }
}
