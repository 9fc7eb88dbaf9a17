/*
 * Shows a full-screen map with one marker per localizable item and frames them with the camera.
 * addMarkers asks for location permission while the my-location layer is off. It then adds only
 * markers not already present, using the markers vector to skip duplicates. Whenever the map
 * becomes visible with markers present, zoomMapToFitBounds picks a camera update and applies it
 * after a short timer delay on the UI thread. The permission callback turns on the my-location
 * layer only when permission is granted.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.graphics.Color;
import com.evradex.location.Location;
import com.evradex.location.LocationManager;
import com.evradex.maps.LocationBounds;
import com.evradex.maps.MapView;
import com.evradex.maps.camera.MapCameraUpdate;
import com.evradex.maps.overlay.Marker;
import com.evradex.permission.RuntimePermissionCallback;
import com.evradex.util.DeviceInfo;
import com.evradex.ui.StretchMode;

import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.ui.Dim;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class ProximityMap extends MapView {
	
	private static final int CAMERA_ANIM_DURATION = 50;

	private static final float DEFAULT_ZOOM = 12;
	private static final float DEFAULT_COORDINATES = 0f;

	/**
	 * Markers already on the map. ProximityMarker equality by model lets contains skip items
	 * repeated across calls.
	 */
	private Vector markers = new Vector();
	
	public ProximityMap() {
		
		setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		setBackgroundColor(Color.WHITE);
		
	}
	
	public void addMarkers(Vector localizables) {
		
		//Ask for geolocalisation
		if (!getMap().getMapSettings().isMyLocationEnabled()) {
			// Asked again on every call while the layer is still off, for instance after a denial.
			DistanceUtils.initAndroidPermitions(new Callback());
		}
		
		for (int i = 0; i < localizables.size(); i++) {
			
			ProximityMarker marker = new ProximityMarker((Localizable) localizables.elementAt(i));
			if(!markers.contains(marker)) {
				getMap().add(marker);
				markers.addElement(marker);
			}
			
		}
		
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		
		// The bounds computation reads the first marker, so an empty set is skipped here.
		if (visible && !markers.isEmpty()) {
			zoomMapToFitBounds();
		}
		
	}
	
	/**
	 * Requires a non-empty markers vector, since firstElement on an empty Vector throws
	 * NoSuchElementException. If all markers share one spot, the camera zooms there at level 12.
	 * Otherwise a known user location is centred at level 12, and only an unknown location frames
	 * all the markers.
	 */
	public void zoomMapToFitBounds() {
			
		MapCameraUpdate update;
		
		final LocationBounds bounds = computeBoundsForMarkers();
		
		if (isBoundsAPoint(bounds)) {
			Location location = bounds.getNorthEast();
			update = MapCameraUpdate.newLocationZoom(getMap().getCamera(), location, DEFAULT_ZOOM);
		}
		else {
			// Frame for fitting bounds: padding is an eighth of the screen height, width is halved
			// on tablets, height is 75% of the screen. A 1600-high screen gives padding 200 and
			// height 1200.
			int padding = Dim.SCREEN_HEIGHT / 8;
			int width = Dim.SCREEN_WIDTH / (DeviceInfo.isTablet() ? 2 : 1);
			int height = Dim.SCREEN_HEIGHT * 75 / 100;
			Location location = LocationManager.getDefault().getLastKnownLocation();
			// The location counts as unknown only when both coordinates equal 0.
			update = (location.getLatitude() != DEFAULT_COORDINATES || location.getLongitude() != DEFAULT_COORDINATES) 
					// If the geolocation is known, center the map on current position
					? MapCameraUpdate.newLocationZoom(getMap().getCamera(), location, DEFAULT_ZOOM)
					// If the geolocation is not known, zoom on all restaurants
					: MapCameraUpdate.newLocationBounds(getMap().getCamera(), bounds, width, height, padding);			
		}
		
		// Apply the camera animation after a short delay, on the UI thread
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				
				// Cancelling inside the task makes the timer one-shot and ends its thread after
				// this run.
				timer.cancel();
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Skips the animation if the map was hidden during the delay.
						if(ProximityMap.this.isVisible()) {
							getMap().getCamera().animate(update, CAMERA_ANIM_DURATION);
						}
					}
				});

			}
		}, CAMERA_ANIM_DURATION);

	}

	/**
	 * True only when both corners coincide exactly, as with a single marker.
	 */
	private boolean isBoundsAPoint(LocationBounds bounds) {
		return bounds.getNorthEast().getLatitude() == bounds.getSouthWest().getLatitude() 
				&& bounds.getNorthEast().getLongitude() == bounds.getSouthWest().getLongitude();
	}

	private LocationBounds computeBoundsForMarkers() {
		// Seeding with the first and last markers, then including every marker, yields the box
		// around all of them; with one marker both corners are equal.
		final Location firstLocation = new Location(((Marker)markers.firstElement()).getPosition().getLatitude(), ((Marker)markers.firstElement()).getPosition().getLongitude());
		final Location lastLocation = new Location(((Marker)markers.lastElement()).getPosition().getLatitude(), ((Marker)markers.lastElement()).getPosition().getLongitude());
		LocationBounds bounds = new LocationBounds(firstLocation, lastLocation);
		for(int i = 0; i < markers.size(); i++) {
			bounds.include(((Marker)markers.elementAt(i)).getPosition());
		}
		return bounds;
	}
	
	private class Callback implements RuntimePermissionCallback {

		@Override
		public void onRuntimePermissionResult(boolean result) {
			if(result) {
				getMap().getMapSettings().setMyLocationEnabled(true);
			}
		}
	}

}
