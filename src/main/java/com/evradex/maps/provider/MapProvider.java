/*
 * Chooses a map backend by integer constant. Only PROVIDER_GOOGLE_MAPS yields a provider; every
 * other value, including the other declared constants, gives null. A new provider is built on each
 * call, so Google's availability check runs again each time and can throw IllegalStateException.
 */
package com.evradex.maps.provider;

import com.evradex.maps.Map;
import com.evradex.maps.MapView;

public abstract class MapProvider {

    public static final int PROVIDER_GOOGLE_MAPS = 0;
    public static final int PROVIDER_APPLE_MAPS = 1;
    public static final int PROVIDER_BING_MAPS = 2;
    public static final int PROVIDER_NOKIA_MAPS = 3;

    protected MapProvider() {super();};

    /**
     * Expected to return the platform view to show for the given MapView.
     */
    public abstract Object onCreateNativeView(MapView mapView) throws NullPointerException;
    /**
     * Expected to return the Map for the view created by onCreateNativeView.
     */
    public abstract Map onInitializeMap(MapView mapView) throws NullPointerException;

    public static MapProvider getProvider(int providerType) {
        if(providerType == PROVIDER_GOOGLE_MAPS) {
            return new GoogleMapsProvider();
        }
        return null;
    }

    public static MapProvider getDefaultProvider() {
        return MapProvider.getProvider(MapProvider.PROVIDER_GOOGLE_MAPS);
    }
}
