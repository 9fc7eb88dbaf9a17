/*
 * Callback that receives the MapCamera each time its position changes.
 */
package com.evradex.maps.listener;

import com.evradex.maps.camera.MapCamera;

public interface MapCameraChangeListener {
    void onCameraChange(MapCamera camera);
}
