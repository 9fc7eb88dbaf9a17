/*
 * Merges the six GoogleMap listener interfaces so GMap can register one object for every callback
 * it handles.
 */
package com.evradex.maps.provider;

import com.google.android.gms.maps.GoogleMap;

public interface GMapListeners extends
        GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMarkerDragListener,
        GoogleMap.OnMapLoadedCallback,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMapClickListener {
}
