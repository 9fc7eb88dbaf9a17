package com.evradex.maps;

import com.evradex.maps.provider.MapProvider;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;

/**
 * A MapView is, in fact, a very simple component that acts only as a canvas
 * that renders some map provider.
 * 
 * @see    MapProvider
 */
public class MapView extends View {

    /**
     * The provider of the map which this component
     * is responsible to show on screen.
     */
    private MapProvider mapProvider;

    /**
     * Builds a MapView with the default provider.
     */
    public MapView() {
        this(MapProvider.getDefaultProvider());
    }

    /**
     * Builds a MapView using a specific provider.
     */
    public MapView(MapProvider provider) {
        // A null provider is rejected here rather than failing inside onCreateNativeView.
        if( provider == null ) {
            throw new NullPointerException("Cannot create a MapView without a map provider.");
        }
        mapProvider = provider;
        // The provider builds the native Android view for this component.
        androidView = (android.view.View) provider.onCreateNativeView(this);
        setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
    }

    /**
     * Each call asks the provider again; whether the same Map comes back depends on the provider.
     */
    public Map getMap(){
        return mapProvider.onInitializeMap(this);
    }
}
