package com.rallarex.beaconmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.rallarex.basemanager.TestSdk;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import beaconapi.BeaconApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSdk.ShadowAdvertisingIdClient.class, instrumentedPackages = "com.google.android.gms.ads.identifier")
public class KairosBeaconManagerTest {
    HttpServer server;
    String api;
    Application app;

    @Before
    public void setUp() throws Exception {
        TestSdk.newProcess();
        server = BeaconApiServer.start(0, "stubs/beaconapi/beaconapi.json");
        api = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        System.setProperty("rallarex.beaconapi.url", api);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void startMonitoringForAppKey() throws Exception {
        com.evradex.prod.beacon.BeaconManager framework = new com.evradex.prod.beacon.BeaconManager("demo-app-secret", "demo-app-token");
        List<String> errors = new CopyOnWriteArrayList<>();
        KairosBeaconManager.getInstance(app, "other", "other", null).setListener(errors::add);
        framework.startMonitoring();
        TestSdk.waitFor(5, () -> !errors.isEmpty());
        assertEquals("Cannot start beacon manager: location permissions not granted", errors.get(0));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        framework.startMonitoring();
        org.altbeacon.beacon.BeaconManager altBeacon = org.altbeacon.beacon.BeaconManager.getInstanceForApplication(app);
        TestSdk.waitFor(5, () -> altBeacon.getMonitoredRegions().size() == 8);
        System.out.println(altBeacon.getMonitoredRegions() + " " + altBeacon.getMonitoringNotifiers() + " " + altBeacon.getRangingNotifiers());
    }
}
