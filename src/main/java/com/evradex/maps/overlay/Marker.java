/*
 * Represents a map marker whose settings live in a MarkerOptions object, with a mirror Google
 * Marker that exists once addToMap has run. Before addToMap, each setter changes only the options.
 * Afterwards, each setter writes to the options and also to the live marker, and the null check on
 * androidMarker decides which of the two cases applies. Setters return this so calls can be
 * chained. showInfoWindow, hideInfoWindow and getId use the live marker and need addToMap first.
 * remove also tells the owning GMap to forget this marker.
 */
package com.evradex.maps.overlay;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evradex.location.Location;
import com.evradex.maps.Map;
import com.evradex.maps.provider.GMap;

public class Marker extends BaseOverlay {

    /**
     * The live marker on the map; null until addToMap.
     */
    private com.google.android.gms.maps.model.Marker androidMarker;
    private MarkerOptions markerOptions;
    /**
     * The map this marker was added to; remove clears it, so it is non-null only while the marker
     * is on a map.
     */
    private GMap gMap;
    /**
     * Changed only by showInfoWindow and hideInfoWindow, so it reflects calls made through this
     * class.
     */
    private boolean isInfoWindowShown;

    public Marker(Location location) {
        markerOptions = new MarkerOptions();
        // androidMarker is still null at this point, so only the options take the position; a null
        // location throws NullPointerException.
        setPosition(location);
    }

    public float getAlpha() {
        return markerOptions.getAlpha();
    }

    public Marker setAlpha(float alpha) {
        // Values outside 0..1 are silently ignored, so setAlpha(1.5f) returns without changing
        // anything, while 0 and 1 are both accepted.
        if (alpha < 0 || alpha > 1)
            return this;

        markerOptions.alpha(alpha);
        if (androidMarker != null) androidMarker.setAlpha(alpha);

        return this;
    }

    public Location getPosition() {
        // Returns a fresh Location on each call; changing it does not move the marker.
        return new Location(markerOptions.getPosition().latitude, markerOptions.getPosition().longitude);
    }

    public Marker setPosition(Location position) {
        LatLng latLng = new LatLng(position.getLatitude(), position.getLongitude());
        markerOptions.position(latLng);
        if (androidMarker != null) androidMarker.setPosition(latLng);
        return this;
    }

    public float getRotation() {
        return markerOptions.getRotation();
    }

    public Marker setRotation(float rotation) {
        markerOptions.rotation(rotation);
        if (androidMarker != null) androidMarker.setRotation(rotation);
        return this;
    }

    public String getSnippet() {
        return markerOptions.getSnippet();
    }

    public Marker setSnippet(String snippet) {
        markerOptions.snippet(snippet);
        if (androidMarker != null) androidMarker.setSnippet(snippet);
        return this;
    }

    public String getTitle() {
        return markerOptions.getTitle();
    }

    public Marker setTitle(String title) {
        markerOptions.title(title);
        if (androidMarker != null) androidMarker.setTitle(title);
        return this;
    }

    public boolean isDraggable() {
        return markerOptions.isDraggable();
    }

    public Marker setDraggable(boolean draggable) {
        markerOptions.draggable(draggable);
        if (androidMarker != null) androidMarker.setDraggable(draggable);
        return this;
    }

    public boolean isFlat() {
        return markerOptions.isFlat();
    }

    public Marker setFlat(boolean flat) {
        markerOptions.flat(flat);
        if (androidMarker != null) androidMarker.setFlat(flat);

        return this;
    }

    public boolean isVisible() {
        return markerOptions.isVisible();
    }

    public Marker setVisible(boolean visible) {
        markerOptions.visible(visible);
        if (androidMarker != null) androidMarker.setVisible(visible);
        return this;
    }

    public boolean isInfoWindowShown() {
        return isInfoWindowShown;
    }

    public Marker setAnchor(float anchorU, float anchorV) {
        markerOptions.anchor(anchorU, anchorV);
        if (androidMarker != null) androidMarker.setAnchor(anchorU, anchorV);
        return this;
    }

    public Marker setIcon(MarkerIcon icon) {
        // A null icon throws immediately instead of being stored in the options.
        if (icon == null) {
            throw new NullPointerException("icon is null");
        }

        markerOptions.icon(icon.getBitmapDescriptor());

        if (androidMarker != null) {
            // Reads the descriptor back from the options, so the live marker gets the same icon
            // that was just stored.
            androidMarker.setIcon(markerOptions.getIcon());
        }

        return this;
    }

    public Marker setInfoWindowAnchor(float anchorU, float anchorV) {
        markerOptions.infoWindowAnchor(anchorU, anchorV);
        if (androidMarker != null) androidMarker.setInfoWindowAnchor(anchorU, anchorV);
        return this;
    }

    public void hideInfoWindow() {
        // The live marker must exist; the info window is hidden on the map before the flag is
        // cleared.
        androidMarker.hideInfoWindow();
        isInfoWindowShown = false;
    }

    public void showInfoWindow() {
        isInfoWindowShown = true;
        androidMarker.showInfoWindow();
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    /**
     * Only acts after addToMap. It removes the live marker, asks the GMap to drop this marker,
     * then clears gMap, so a second call does nothing.
     */
    public void remove() {
        if (gMap != null) {
            androidMarker.remove();
            gMap.removeMarker(this);
            gMap = null;
        }
    }

    public String getId() {
        return androidMarker.getId();
    }

    public void addToMap(Map map) {
        // The Map must be a GMap, or this cast throws ClassCastException. The stored gMap is what
        // remove later uses to deregister the marker.
        gMap = (GMap) map;
        GoogleMap googleMap = gMap.getGoogleMap();
        // The live marker is created from the options collected so far, so every setting made
        // before this call is applied.
        androidMarker = googleMap.addMarker(markerOptions);
    }

    public com.google.android.gms.maps.model.Marker getAndroidMarker() {
        return androidMarker;
    }
}
