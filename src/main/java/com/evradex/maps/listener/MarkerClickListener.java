/*
 * Callback that receives both the MapView and the Marker that was clicked.
 */
package com.evradex.maps.listener;

import com.evradex.maps.MapView;
import com.evradex.maps.overlay.Marker;

public interface MarkerClickListener {
    void onMarkerClicked(MapView mapView, Marker marker);
}
