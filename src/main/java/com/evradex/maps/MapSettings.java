/*
 * Reads and changes a map's display options and gesture switches. Each setter returns the settings
 * object so calls can be chained.
 */
package com.evradex.maps;

public interface MapSettings {
	
	/**
	 * Map type codes accepted by setMapType and returned by getMapType, from 0 (none) to 4
	 * (hybrid).
	 */
	public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;
    
	public boolean isBuildingsEnabled();

	public boolean isCompassEnabled();

	public boolean isIndoorEnabled();    

	public boolean isMyLocationEnabled();
	
	public boolean isRotateGesturesEnabled();

	public boolean isScrollGesturesEnabled();

	public boolean isTiltGesturesEnabled();

	public boolean isTrafficEnabled();

	public boolean isZoomControlsEnabled();

	public boolean isZoomGesturesEnabled();

	public MapSettings setBuildingsEnabled(boolean enabled);

	public MapSettings setCompassEnabled(boolean enabled);

	public MapSettings setIndoorEnabled(boolean enabled);
	
	public MapSettings setMyLocationEnabled(boolean enabled);

	public MapSettings setRotateGesturesEnabled(boolean enabled);

	public MapSettings setScrollGesturesEnabled(boolean enabled);

	public MapSettings setTiltGesturesEnabled(boolean enabled);

	public MapSettings setTrafficEnabled(boolean enabled);

	public MapSettings setZoomControlsEnabled(boolean enabled);

	public MapSettings setZoomGesturesEnabled(boolean enabled);

	public int getMapType();

	public MapSettings setMapType(int mapType);
}
