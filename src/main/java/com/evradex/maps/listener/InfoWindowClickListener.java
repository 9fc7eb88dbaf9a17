/*
 * Callback that receives the Marker whose info window was clicked.
 */
package com.evradex.maps.listener;

import com.evradex.maps.overlay.Marker;

public interface InfoWindowClickListener {
    void onInfoWindowClicked(Marker marker);
}
