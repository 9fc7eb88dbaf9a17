/*
 * Operations a map implementation offers: add overlays and markers, clear them, reach the camera
 * and settings, set event listeners, and convert between screen points and geographic locations.
 * The add methods return the map so calls can be chained.
 */
package com.evradex.maps;

import com.evradex.graphics.Point;
import com.evradex.location.Location;
import com.evradex.maps.camera.MapCamera;
import com.evradex.maps.listener.InfoWindowClickListener;
import com.evradex.maps.listener.MapListener;
import com.evradex.maps.listener.MarkerClickListener;
import com.evradex.maps.listener.MarkerDragListener;
import com.evradex.maps.listener.MyLocationClickListener;
import com.evradex.maps.overlay.Marker;
import com.evradex.maps.overlay.Overlay;

public interface Map {
	
	public Map add(Overlay overlay);
	
	public Map add(Marker marker);

	public void clear();
	
	public MapCamera getCamera();

	public MapSettings getMapSettings();

	public void setInfoWindowClickListener(InfoWindowClickListener listener);

	public void setMapListener(MapListener listener);

	public void setMarkerClickListener(MarkerClickListener listener);
	
	public void setMarkerDragListener(MarkerDragListener listener);

	public void setMyLocationChangeListener(MyLocationClickListener listener);
	
	public Location getMyLocation();
	
	public Location convertPointToLocation(Point point);
	
	public Point convertLocationToPoint(Location location);
}
