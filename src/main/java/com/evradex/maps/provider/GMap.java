/*
 * Adapts a Google Maps GoogleMap to the app's Map interface and turns native map callbacks into
 * calls on the app's own listener types. The constructor only requests the GoogleMap
 * asynchronously, so googleMap, the camera and the settings stay null until onMapReady runs
 * initializeGoogleMaps; before then getCamera and getMapSettings return null, and methods that
 * touch googleMap throw NullPointerException. The markers table links each native marker to its
 * app-level wrapper, and every marker callback resolves the wrapper through it before forwarding.
 * lastMarker ties click handling to map clicks, so that only one info window stays open.
 */
package com.evradex.maps.provider;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.evradex.graphics.Point;
import com.evradex.location.Location;
import com.evradex.maps.Map;
import com.evradex.maps.MapSettings;
import com.evradex.maps.MapView;
import com.evradex.maps.camera.MapCamera;
import com.evradex.maps.listener.InfoWindowClickListener;
import com.evradex.maps.listener.MapListener;
import com.evradex.maps.listener.MarkerClickListener;
import com.evradex.maps.listener.MarkerDragListener;
import com.evradex.maps.listener.MyLocationClickListener;
import com.evradex.maps.overlay.Marker;
import com.evradex.maps.overlay.Overlay;

import java.util.HashMap;

public class GMap implements Map, GMapListeners {

    private GoogleMap googleMap;

    private GMapCamera googleMapCamera;
    private GMapSettings googleMapSettings;


    /**
     * The wrapper whose info window was last opened by a marker click; onMarkerClick and
     * onMapClick use it to hide that window.
     */
    private Marker lastMarker = null;

    private MapView mapView;

    private MarkerClickListener markerClickListener;
    private MarkerDragListener markerDragListener;
    private InfoWindowClickListener infoWindowClickListener;
    private MyLocationClickListener myLocationClickListener;
    private MapListener mapListener;

    /**
     * Lookup from the native marker that GoogleMap callbacks deliver to the wrapper the app added;
     * markers absent from it are ignored by every callback.
     */
    private java.util.Map<com.google.android.gms.maps.model.Marker, Marker> markers = new HashMap<>();

    public GMap(MapView mapView, GMapView gMapView) {
        this.mapView = mapView;
        gMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                initializeGoogleMaps(googleMap);
            }
        });
    }

    /**
     * Runs once the GoogleMap is ready. It builds the settings and camera wrappers around the map
     * and registers this object for all six callback kinds it implements through GMapListeners.
     */
    private void initializeGoogleMaps(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMapSettings = new GMapSettings(this.googleMap);
        this.googleMapCamera = new GMapCamera(this.googleMap);
        this.googleMap.setOnInfoWindowClickListener(this);
        this.googleMap.setOnMarkerClickListener(this);
        this.googleMap.setOnMarkerDragListener(this);
        this.googleMap.setOnMapLoadedCallback(this);
        this.googleMap.setOnMyLocationButtonClickListener(this);
        this.googleMap.setOnMapClickListener(this);
    }

    @Override
    public Location getMyLocation() {
        android.location.Location location = googleMap.getMyLocation();
        if (location == null) {
            return null;
        }
        return new Location(location.getLatitude(), location.getLongitude());
    }

    @Override
    public MapCamera getCamera() {
        return googleMapCamera;
    }

    @Override
    public MapSettings getMapSettings() {
        return googleMapSettings;
    }

    @Override
    public Map add(Marker marker) {
        marker.addToMap(this);
        // Keyed by the native marker, so later callbacks that pass that same native marker can
        // find this wrapper through findGMapMarker.
        markers.put(marker.getAndroidMarker(), marker);
        return this;
    }

    /**
     * Drops only the lookup entry; nothing here takes the marker off the GoogleMap, and later
     * callbacks for it are ignored.
     */
    public void removeMarker(Marker marker) {
        markers.remove(marker.getAndroidMarker());
    }

    @Override
    public Map add(Overlay overlay) {
        overlay.addToMap(this);
        return this;
    }

    /**
     * Empties the wrapper lookup as well as the native map, so callbacks for markers that are gone
     * find nothing.
     */
    @Override
    public void clear() {
        markers.clear();
        googleMap.clear();
    }

    @Override
    public void setMarkerClickListener(MarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    @Override
    public void setInfoWindowClickListener(InfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    @Override
    public void setMarkerDragListener(MarkerDragListener listener) {
        this.markerDragListener = listener;
    }

    @Override
    public void setMyLocationChangeListener(MyLocationClickListener listener) {
        this.myLocationClickListener = listener;
    }

    @Override
    public void setMapListener(MapListener listener) {
        this.mapListener = listener;
    }

    @Override
    public Location convertPointToLocation(Point point) {
        // The result comes from the map's projection at call time, so the same screen point gives
        // different coordinates after the camera moves.
        android.graphics.Point androidPoint = new android.graphics.Point(point.x, point.y);
        LatLng latLng = googleMap.getProjection().fromScreenLocation(androidPoint);
        return new Location(latLng.latitude, latLng.longitude);
    }

    @Override
    public Point convertLocationToPoint(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        android.graphics.Point androidPoint = googleMap.getProjection().toScreenLocation(latLng);
        return new Point(androidPoint.x, androidPoint.y);
    }

    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        Marker gMapMarker = findGMapMarker(marker);
        if (gMapMarker != null) {
            if (this.lastMarker != null && !this.lastMarker.getId().equals(gMapMarker.getId())) {
                this.lastMarker.hideInfoWindow();
            }

            this.lastMarker = gMapMarker;

            if (!gMapMarker.isInfoWindowShown()) {
                this.lastMarker.showInfoWindow();
                if (this.markerClickListener != null) {
                    this.markerClickListener.onMarkerClicked(this.mapView, this.lastMarker);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
        Marker gMapMarker = findGMapMarker(marker);
        if (this.infoWindowClickListener != null && gMapMarker != null) {
            this.infoWindowClickListener.onInfoWindowClicked(gMapMarker);
        }
    }

    @Override
    public void onMarkerDrag(com.google.android.gms.maps.model.Marker marker) {
        Marker gMapMarker = findGMapMarker(marker);
        if (this.markerDragListener != null && gMapMarker != null) {
            this.markerDragListener.onMarkerDrag(gMapMarker);
        }
    }

    @Override
    public void onMarkerDragEnd(com.google.android.gms.maps.model.Marker marker) {
        Marker gMapMarker = findGMapMarker(marker);
        if (this.markerDragListener != null && gMapMarker != null) {
            this.markerDragListener.onMarkerDragEnd(gMapMarker);
        }
    }

    @Override
    public void onMarkerDragStart(com.google.android.gms.maps.model.Marker marker) {
        Marker gMapMarker = findGMapMarker(marker);
        if (this.markerDragListener != null && gMapMarker != null) {
            this.markerDragListener.onMarkerDragStart(gMapMarker);
        }
    }

    @Override
    public void onMapLoaded() {
        if (this.mapListener != null) {
            this.mapListener.onMapLoaded();
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        if (this.myLocationClickListener != null) {
            this.myLocationClickListener.onMyLocationButtonClick();
        }
        return false;
    }

    private Marker findGMapMarker(com.google.android.gms.maps.model.Marker marker) {
        return markers.get(marker);
    }

    @Override
    public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
        if (this.lastMarker != null) {
            this.lastMarker.hideInfoWindow();
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Getters">
    public GoogleMap getGoogleMap() {
        return googleMap;
    }
    //</editor-fold>
}
