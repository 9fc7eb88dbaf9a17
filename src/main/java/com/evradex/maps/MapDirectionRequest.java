package com.evradex.maps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.evradex.app.Application;
import com.evradex.location.Location;

/**
 * Opens the device's maps application with directions to a place.
 */
public final class MapDirectionRequest {

	private MapDirectionRequest() {
	}

	/**
	 * Asks for directions from where the user is to the destination; the title, if any, labels
	 * it.
	 *
	 * @throws IllegalArgumentException if the destination is null
	 * @throws MapRequestException if no application can show directions
	 */
	public static void openMapsForDirection(Location destination, String title) throws MapRequestException {
		if (destination == null) {
			throw new IllegalArgumentException("The destination is null");
		}
		String address = destination.getLatitude() + "," + destination.getLongitude();
		if (title != null && title.length() > 0) {
			address += " (" + title + ")";
		}
		String url = Uri.parse("https://maps.google.com/maps").buildUpon()
				.appendQueryParameter("daddr", address).build().toString();
		try {
			Application.getCurrent().openBrowser(Intent.ACTION_VIEW, url);
		} catch (ActivityNotFoundException e) {
			throw new MapRequestException("No application can show directions: " + e.getMessage());
		}
	}

}
