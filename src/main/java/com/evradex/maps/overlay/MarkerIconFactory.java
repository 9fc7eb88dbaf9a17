/*
 * Creates MarkerIcon objects from Google's default marker, from a tinted default marker, or from
 * an image given as an Image object or a resource ID. Each method builds a BitmapDescriptor with
 * BitmapDescriptorFactory, checks its input first, and passes the descriptor to newMarkerIcon.
 */
package com.evradex.maps.overlay;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.evradex.graphics.Image;

public class MarkerIconFactory {

    /**
     * Hue values are degrees on a 0 to 360 color wheel, which is the range that defaultIcon(int)
     * accepts.
     */
    public final static int HUE_AZURE = 210;
    public final static int HUE_BLUE = 240;
    public final static int HUE_CYAN = 180;
    public final static int HUE_GREEN = 120;
    public final static int HUE_MAGENTA = 300;
    public final static int HUE_ORANGE = 30;
    public final static int HUE_RED = 0;
    public final static int HUE_ROSE = 330;
    public final static int HUE_VIOLET = 270;
    public final static int HUE_YELLOW = 60;

    public static MarkerIcon defaultIcon() {
        BitmapDescriptor descriptor = BitmapDescriptorFactory.defaultMarker();
        return newMarkerIcon(descriptor);
    }

    public static MarkerIcon defaultIcon(int hue) {
        // The range is half-open: 0 and 359 are accepted, and 360 or -1 throw
        // IllegalArgumentException.
        if (hue < 0 || hue >= 360) {
            throw new IllegalArgumentException("Invalid hue: " + hue + " (expected 0 <= hue < 360)");
        }
        BitmapDescriptor descriptor = BitmapDescriptorFactory.defaultMarker(hue);
        return newMarkerIcon(descriptor);
    }

    public static MarkerIcon fromImage(Image image) {
        // A null image throws before getBitmap would be called on it.
        if (image == null) {
            throw new NullPointerException("image is null");
        }

        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(image.getBitmap());
        return newMarkerIcon(descriptor);
    }

    public static MarkerIcon fromImage(int imageId) {
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(imageId);
        // A null descriptor is turned into IllegalArgumentException that names the bad ID.
        if (descriptor == null) {
            throw new IllegalArgumentException("Resource ID " + imageId + " is invalid");
        }
        return newMarkerIcon(descriptor);
    }

    /**
     * Every factory method builds its MarkerIcon here.
     */
    private static MarkerIcon newMarkerIcon(BitmapDescriptor descriptor) {
        return new MarkerIcon(descriptor);
    }
}
