/*
 * Holds the Google BitmapDescriptor that a Marker uses as its icon.
 */
package com.evradex.maps.overlay;

import com.google.android.gms.maps.model.BitmapDescriptor;

public class MarkerIcon {

    private BitmapDescriptor bitmapDescriptor;

    /**
     * Package-private, so code outside this package gets icons from MarkerIconFactory.
     */
    MarkerIcon(BitmapDescriptor descriptor) {
        this.bitmapDescriptor = descriptor;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }
}
