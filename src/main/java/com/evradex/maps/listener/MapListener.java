/*
 * Callback with a single, argument-free notification that the map has loaded.
 */
package com.evradex.maps.listener;

public interface MapListener {
    void onMapLoaded();
}
