/*
 * Callback with three Marker notifications: drag start, drag in progress, and drag end.
 */
package com.evradex.maps.listener;

import com.evradex.maps.overlay.Marker;

public interface MarkerDragListener {
    void onMarkerDrag(Marker marker);
    void onMarkerDragEnd(Marker marker);
    void onMarkerDragStart(Marker marker);
}
