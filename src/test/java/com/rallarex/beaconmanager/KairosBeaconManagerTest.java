/*
 * Runs the beacon SDK as an app would, through the framework's BeaconManager, against a local
 * beacon API server. Region entries and ranged beacons are fed in as AltBeacon intents. Each test
 * starts from cleared singletons, and startMonitoring grants location and waits until every
 * configured region is monitored. The tests then follow the notification for a ranged beacon:
 * shown as a dialog fragment while the activity is in front, posted as a system notification in
 * the background, or held back until the network returns. They also check which analytics actions
 * the server received for the client.
 */
package com.rallarex.beaconmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.rallarex.basemanager.Config;
import com.rallarex.basemanager.TestSdk;
import com.rallarex.beaconmanager.Notification.Notification;
import com.rallarex.beaconmanager.UI.NotificationFragment;
import com.sun.net.httpserver.HttpServer;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.IntentHandler;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.service.MonitoringData;
import org.altbeacon.beacon.service.RangingData;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import beaconapi.BeaconApiServer;

/** The SDK started through the framework's BeaconManager; AltBeacon's IntentHandler hands it region entries and ranged beacons. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = TestSdk.ShadowAdvertisingIdClient.class, instrumentedPackages = "com.google.android.gms.ads.identifier")
public class KairosBeaconManagerTest {
    /**
     * The lower-case form of the advertising id that TestSdk.newProcess installs, matching how the
     * tracking task lower-cases it; analytics are read back under it.
     */
    static final String CLIENT = "ab12cd34-0000-4000-8000-00000000abcd";
    HttpServer server;
    String api;
    Application app;
    com.evradex.prod.beacon.BeaconManager framework;

    @Before
    public void setUp() throws Exception {
        TestSdk.newProcess();
        server = BeaconApiServer.start(0, "stubs/beaconapi/beaconapi.json");
        api = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        System.setProperty("rallarex.beaconapi.url", api);
        app = RuntimeEnvironment.getApplication();
        // Makes Bluetooth LE available, so the tests vary only location permission and the
        // network.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Created after newProcess has cleared the singletons, so each test starts its own
        // manager.
        framework = new com.evradex.prod.beacon.BeaconManager("demo-app-secret", "demo-app-token");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void startMonitoring() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        framework.startMonitoring();
        org.altbeacon.beacon.BeaconManager altBeacon = org.altbeacon.beacon.BeaconManager.getInstanceForApplication(app);
        // Monitoring may not be in place when startMonitoring returns, so the helper polls until
        // AltBeacon monitors as many regions as Config.regions holds.
        TestSdk.waitFor(5, () -> altBeacon.getMonitoredRegions().size() == Config.regions.size());
        // getInstance gets placeholder arguments here. The check holds only if it returns the
        // manager already registered as AltBeacon's monitor notifier.
        assertTrue(altBeacon.getMonitoringNotifiers().contains(KairosBeaconManager.getInstance(app, "x", "x", null)));
    }

    /** Enters the first region and ranges its beacon 1/1 there, as AltBeacon's scan service reports them. */
    private void enterRegionAndRange() {
        Region region = Config.parseRegions().get(0);
        Beacon beacon = new Beacon.Builder().setId1(region.getId1().toString()).setId2("1").setId3("1").build();
        // The monitoring intent goes first, so the region has been entered before ranging data for
        // it arrives.
        new IntentHandler().convertIntentsToCallbacks(app, new Intent().putExtra("monitoringData", new MonitoringData(true, region).toBundle()));
        new IntentHandler().convertIntentsToCallbacks(app, new Intent().putExtra("rangingData", new RangingData(Arrays.asList(beacon), region).toBundle()));
    }

    private NotificationFragment shownNotification(Activity host, int seconds) throws InterruptedException {
        // The SDK adds the fragment to the platform fragment manager under this tag; polling
        // leaves time for its server calls.
        TestSdk.waitFor(seconds, () -> host.getFragmentManager().findFragmentByTag("notification_fragment_tag") != null);
        return (NotificationFragment) host.getFragmentManager().findFragmentByTag("notification_fragment_tag");
    }

    @Test
    public void startMonitoringForAppKey() throws Exception {
        List<String> errors = new CopyOnWriteArrayList<>();
        KairosBeaconManager.getInstance(app, "x", "x", null).setListener(errors::add);
        framework.startMonitoring();
        TestSdk.waitFor(5, () -> !errors.isEmpty());
        // Without location permission, the start reports this message to the listener and monitors
        // no region.
        assertEquals("Cannot start beacon manager: location permissions not granted", errors.get(0));
        assertTrue(org.altbeacon.beacon.BeaconManager.getInstanceForApplication(app).getMonitoredRegions().isEmpty());
        // The same singleton then starts once permission is granted, so a refused start can be
        // retried.
        startMonitoring();
    }

    @Test
    public void enteringRegionShowsBeaconNotification() throws Exception {
        startMonitoring();
        // The activity is resumed before the beacon is ranged, so the notification is expected
        // in-app as a dialog fragment.
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        enterRegionAndRange();
        NotificationFragment fragment = shownNotification(controller.get(), 15);
        Notification notification = fragment.getArguments().getParcelable("notification");
        assertEquals("Restaurant: 10% off desserts today", notification.mTeaser);
        assertTrue(notification.mImageUrl.get().endsWith("/images/101-320x480.png")); // best fit for 320x470 px at mdpi
        controller.recreate(); // rotated: the system rebuilds the dialog from its arguments
        // Looked up again because recreation creates a new fragment object.
        NotificationFragment restored = shownNotification(controller.get(), 5);
        ImageView image = restored.getDialog().findViewById(R.id.image_offer);
        // The offer image is still expected to load after the dialog was rebuilt, so the test
        // waits for its drawable.
        TestSdk.waitFor(10, () -> image.getDrawable() != null);

        image.performClick();
        // Tapping the image is expected to dismiss the dialog and start an ACTION_VIEW intent for
        // the offer's page.
        TestSdk.waitFor(2, () -> !restored.isAdded());
        Intent link = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(api + "/pages/101", link.getDataString());

        controller.pause().stop().restart().resume(); // back from the background: open_app again; the configuration event only once per interval (Preferences)
        // Polls the server until a second open_app arrives, counting the restarted activity as a
        // new opening.
        TestSdk.waitFor(10, () -> Collections.frequency(TestSdk.sentActions(api, CLIENT), "open_app") == 2);
        List<String> sent = TestSdk.sentActions(api, CLIENT);
        assertTrue(sent.toString(), sent.containsAll(Arrays.asList("enter_region", "found_beacon", "notification_received", "show_notification", "tap_notification")));
        assertEquals(1, Collections.frequency(sent, "background_location_status"));
    }

    @Test
    public void inTheBackgroundTheNotificationWaitsForATap() throws Exception {
        startMonitoring();
        // Paused and stopped before the beacon is ranged, so the app is in the background when the
        // notification comes.
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup().pause().stop();
        enterRegionAndRange();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        TestSdk.waitFor(15, () -> shadowOf(notifications).size() > 0);
        // The posted notification's content intent carries the Notification under "notification",
        // ready for a tap.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertNotNull(tap.getParcelableExtra("notification"));
        // back to the app without tapping it: no notification shown, no tap recorded
        assertFalse(controller.get().getIntent().hasExtra("notification"));
        // Resuming alone is expected to add no notification fragment.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().getFragmentManager().findFragmentByTag("notification_fragment_tag"));
    }

    @Test
    public void offlineEntryWaitsForTheNetwork() throws Exception {
        // Starting and at once stopping a server yields a port where nothing listens, so every
        // call fails as if offline.
        HttpServer gone = BeaconApiServer.start(0, "stubs/beaconapi/beaconapi.json");
        gone.stop(0);
        System.setProperty("rallarex.beaconapi.url", "http://127.0.0.1:" + gone.getAddress().getPort() + "/api");
        startMonitoring();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        enterRegionAndRange();
        Thread.sleep(3500); // the analytics post and the first transaction attempt fail: network_down, all wait
        // Nothing is shown while the API cannot be reached.
        assertNull(host.getFragmentManager().findFragmentByTag("notification_fragment_tag"));

        System.setProperty("rallarex.beaconapi.url", api);
        // Restores the working URL, then broadcasts a connectivity change; the waits below expect
        // the queued calls to be retried.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSdk.waitFor(5, () -> TestSdk.sentActions(api, CLIENT).containsAll(Arrays.asList("open_app", "enter_region", "found_beacon")));
        assertNotNull(shownNotification(host, 10));
    }

    /**
     * An activity that implements the fragment's listener interface, with an empty callback, so
     * NotificationFragment can be shown in it.
     */
    public static class Host extends Activity implements NotificationFragment.OnFragmentInteractionListener {
        @Override
        public void onFragmentInteraction(Uri uri) {
        }
    }
}
