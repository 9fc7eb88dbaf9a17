/*
 * Callback for a click on the my-location button; it returns a boolean to the caller.
 */
package com.evradex.maps.listener;

public interface MyLocationClickListener {
    boolean onMyLocationButtonClick();
}
