/*
 * Checks the direction request that opens an external maps application, and the map model classes
 * that work without Google Play services. A direction intent carries the destination as
 * latitude,longitude followed by the label in parentheses. A null location is rejected, and once
 * activity checking is switched on, the call with a null label fails with MapRequestException.
 * Without Play services the map view refuses to build and the other provider is absent, while
 * bounds and markers still compute.
 */
package com.evradex.maps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evradex.app.Host;
import com.evradex.location.Location;
import com.evradex.maps.overlay.Marker;
import com.evradex.maps.provider.MapProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapDirectionRequestTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void directionRequestOpensTheMapsApplication() throws Exception {
        MapDirectionRequest.openMapsForDirection(new Location(45.19, 5.72), "Resto U");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The destination is written as latitude,longitude followed by the label in parentheses.
        assertEquals("45.19,5.72 (Resto U)", intent.getData().getQueryParameter("daddr"));
        assertEquals("maps.google.com", intent.getData().getHost());

        try {
            MapDirectionRequest.openMapsForDirection(null, "nowhere");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // From here on, Robolectric throws when no activity resolves an intent, as on a device
        // without a maps application.
        shadowOf(app).checkActivities(true);
        try {
            MapDirectionRequest.openMapsForDirection(new Location(0, 0), null);
            fail();
        } catch (MapRequestException expected) {
        }
    }

    @Test
    public void withoutPlayServicesOnlyTheModelRuns() {
        Host.start();
        try {
            new MapView();
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().startsWith("Cannot use Google Maps because of Google Play services"));
        }
        // No provider is returned for this provider constant in the test environment.
        assertNull(MapProvider.getProvider(MapProvider.PROVIDER_BING_MAPS));

        LocationBounds bounds = new LocationBounds(new Location(45.2, 5.8), new Location(45.1, 5.7));
        // Including a point to the north-west moves the north edge to 45.4 and the west edge to
        // 5.6, so the center latitude becomes (45.4 + 45.1) / 2 = 45.25.
        bounds.include(new Location(45.4, 5.6));
        assertEquals(45.4, bounds.getNorthEast().getLatitude(), 0);
        assertEquals(5.6, bounds.getSouthWest().getLongitude(), 0);
        assertEquals(45.25, bounds.getCenter().getLatitude(), 1e-9);

        Marker marker = new Marker(new Location(45.19, 5.72)).setTitle("Resto U").setAlpha(2);
        assertEquals("Resto U", marker.getMarkerOptions().getTitle());
        // An alpha of 2 is clamped to 1.
        assertEquals(1, marker.getAlpha(), 0);
        assertEquals(5.72, marker.getPosition().getLongitude(), 0);
        // Removing a marker that was never added to a map must not throw.
        marker.remove();
    }
}
