/*
 * Latitude/longitude rectangle given by its north-east and south-west corners. It can grow to
 * cover further points and reports its center.
 */
package com.evradex.maps;

import com.evradex.location.Location;

public class LocationBounds {

	
	private final Location northEast;
	private final Location southWest;
	
	
	/**
	 * Copies both corners into new Location objects so that include's setters never change the
	 * caller's objects.
	 */
	public LocationBounds(final Location northEast, final Location southWest) {
		this.northEast = new Location(northEast.getLatitude(), northEast.getLongitude());
		this.southWest = new Location(southWest.getLatitude(), southWest.getLongitude());
	}
	/**
	 * Returns the location that corresponds to the center of these bounds.
	 * The center is the average of the bounds' corners.
	 */
	public Location getCenter() {
		double latitude = (northEast.getLatitude() + southWest.getLatitude()) / 2;
		double longitude = (northEast.getLongitude() + southWest.getLongitude()) / 2;
		return new Location(latitude, longitude);
	}
	/**
	 * Moves only the edge that a point lies beyond. For example, bounds from (0,0) to (10,10)
	 * including (12,-3) become north-east latitude 12 and south-west longitude -3. Returns this
	 * for chaining.
	 */
	public LocationBounds include(Location location) {
		if(  location.getLatitude() > northEast.getLatitude() ) {
			northEast.setLatitude( location.getLatitude() );
		} else if( location.getLatitude() < southWest.getLatitude() ) {
			southWest.setLatitude( location.getLatitude() );
		}
		
		if(  location.getLongitude() > northEast.getLongitude() ) {
			northEast.setLongitude( location.getLongitude() );
		} else if( location.getLongitude() < southWest.getLongitude() ) {
			southWest.setLongitude( location.getLongitude() );
		}
		return this;
	}
	/**
	 * Returns the internal corner, so changing it changes these bounds.
	 */
	public Location getNorthEast() {
		return northEast;
	}
	public Location getSouthWest() {
		return southWest;
	}
}
