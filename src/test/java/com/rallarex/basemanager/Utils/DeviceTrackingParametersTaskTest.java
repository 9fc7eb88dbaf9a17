/*
 * Checks how tracking parameters come from the advertising id, and that the beacon manager will
 * not start without that id. The shadow installed through Config replaces Play services'
 * advertising id lookup. The test sets the shadow's static fields to choose what it returns.
 */
package com.rallarex.basemanager.Utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.rallarex.basemanager.TestSdk;
import com.rallarex.basemanager.TestSdk.ShadowAdvertisingIdClient;
import com.rallarex.beaconmanager.KairosBeaconManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdvertisingIdClient.class, instrumentedPackages = "com.google.android.gms.ads.identifier")
public class DeviceTrackingParametersTaskTest {

    @Test
    public void trackingParametersFromTheAdvertisingId() throws Exception {
        TestSdk.newProcess();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAdvertisingIdClient.id = "AB-12";
        ShadowAdvertisingIdClient.limitAdTracking = true;
        DeviceTrackingParametersTask.TrackingParameters parameters = new DeviceTrackingParametersTask(app).call();
        // The id comes back lower-cased, and the limit-ad-tracking flag turns tracking off.
        assertEquals("ab-12", parameters.mClientId.get());
        assertFalse(parameters.mHasTrackingEnabled);
        // A null context is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new DeviceTrackingParametersTask(null).call());

        ShadowAdvertisingIdClient.id = null; // no advertising id: the manager does not start
        // Bluetooth LE and fine location are made available, so the missing client id is the only
        // reason left for the start to fail.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> errors = new CopyOnWriteArrayList<>();
        KairosBeaconManager.getInstance(app, "demo-app-secret", "demo-app-token", errors::add).startMonitoring();
        // The error may arrive after startMonitoring returns, so the test polls until the listener
        // has it.
        TestSdk.waitFor(5, () -> !errors.isEmpty());
        assertEquals("Cannot start beacon manager: no client id available", errors.get(0));
        assertTrue(org.altbeacon.beacon.BeaconManager.getInstanceForApplication(app).getMonitoredRegions().isEmpty());
    }
}
