/*
 * Exercises the location wrapper against Robolectric's location shadow. It covers one-shot and
 * continuous requests, permission handling, choosing the last known location across providers, and
 * the errors for a timeout, a disabled provider and no enabled provider. Results reach one shared
 * listener that appends both locations and error statuses to a single list in arrival order, so
 * each test asserts by position. Before each test, setUp enables location and the GPS provider,
 * grants both location permissions and starts an activity; the manager is a singleton reused
 * across requests.
 */
package com.evradex.location;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.evradex.app.Host;
import com.evradex.app.ScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationManagerTest {

    private static final String GPS = android.location.LocationManager.GPS_PROVIDER;
    /**
     * Holds Location and LocationErrorStatus objects together in delivery order, and tests index
     * into it to tell which came first.
     */
    private final List<Object> got = new ArrayList<>();
    private final LocationListener listener = new LocationListener() {
        public void onLocationChanged(Location location) {
            got.add(location);
        }

        public void onLocationFailed(LocationErrorStatus error) {
            got.add(error);
        }
    };
    private ShadowLocationManager platform;

    @Before
    public void setUp() {
        // The shadow of the application's platform location manager, used to switch providers on
        // and off and to inject readings.
        platform = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class));
        platform.setLocationEnabled(true);
        platform.setProviderEnabled(GPS, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        Host.start();
    }

    /**
     * Builds a platform reading for a provider at a fixed longitude of 5, stamped with the current
     * time so that it is recent when delivered.
     */
    private static android.location.Location fix(String provider, double latitude, float accuracy) {
        android.location.Location fix = new android.location.Location(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(5);
        fix.setAccuracy(accuracy);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    @Test
    public void requestsTheCurrentLocation() {
        LocationManager manager = LocationManager.getDefault();
        List<AuthorizationStatus> statuses = new ArrayList<>();
        manager.setAuthorizationStatusListener(statuses::add);
        manager.requestMyLocation(listener);
        // With both permissions granted, the authorization listener is told AuthorizedAlways.
        assertEquals(AuthorizationStatus.AuthorizedAlways, statuses.get(0));
        platform.simulateLocation(fix(GPS, 45.5, 10));
        // Delivery is asynchronous, so the test waits on the list instead of asserting at once.
        Host.await(() -> !got.isEmpty());
        assertEquals(45.5, ((Location) got.get(0)).getLatitude(), 0);

        platform.setLastKnownLocation(GPS, fix(GPS, 44, 50));
        platform.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        platform.setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, fix("network", 43, 5));
        // GPS holds accuracy 50 and network holds accuracy 5, and the test expects the network
        // reading at latitude 43, the one with the smaller accuracy value.
        assertEquals(43, manager.getLastKnownLocation().getLatitude(), 0);
        assertTrue(manager.isLocationEnabledByUser());
        manager.stop();
    }

    @Test
    public void deniedPermissionQueriesNoLocation() throws InterruptedException {
        // This test starts its own activity so that it can read the permission request that
        // activity receives.
        ScreenActivity activity = Host.start();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        LocationManager manager = LocationManager.getDefault();
        List<AuthorizationStatus> statuses = new ArrayList<>();
        manager.setAuthorizationStatusListener(statuses::add);
        manager.requestMyLocation(listener);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Answers the request as the user would, denying both permissions, and the answer reaches
        // the manager through the activity's result callback.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(AuthorizationStatus.Denied, statuses.get(0));
        platform.simulateLocation(fix(GPS, 45.5, 10));
        // A fixed wait is used because nothing should arrive; an empty list after it shows that
        // the injected reading was not delivered after the denial.
        Thread.sleep(300);
        assertTrue(got.isEmpty());
    }

    @Test
    public void reportsTimeoutAndDisabledProvider() throws InterruptedException {
        LocationManager manager = LocationManager.getDefault();
        // A 50 ms timeout with no reading injected yields TIMEOUT as the first entry.
        manager.requestMyLocation(50, listener);
        Host.await(() -> !got.isEmpty());
        assertSame(LocationErrorStatus.TIMEOUT, got.get(0));

        manager.requestMyLocationChanges(listener);
        // Disabling GPS during continuous updates reports DISABLED as the second entry.
        platform.setProviderEnabled(GPS, false);
        Host.await(() -> got.size() > 1);
        assertSame(LocationErrorStatus.DISABLED, got.get(1));
        manager.stop();

        // no enabled provider: UNKNOWN, and the failed request's timeout is stopped
        platform.setProviderEnabled(android.location.LocationManager.PASSIVE_PROVIDER, false);
        manager.requestMyLocation(50, listener);
        assertSame(LocationErrorStatus.UNKNOWN, got.get(2));
        // A leftover 50 ms timer would add a fourth entry within this 300 ms pause.
        Thread.sleep(300);
        assertEquals(3, got.size());

        try {
            // A negative timeout and a null listener are both rejected with
            // IllegalArgumentException.
            manager.requestMyLocation(-1, listener);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            manager.requestMyLocation(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
