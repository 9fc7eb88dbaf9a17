/*
 * Calls the beacon HTTP client against a local beacon API server that verifies request signatures.
 * It checks the status codes and values in the returned maps. A transaction id is obtained for a
 * beacon first, then used to fetch that beacon's best notification. A second fetch with the same
 * transaction shows the notification is handed out only once. The other test covers the statuses
 * for a bad signature and for an unknown beacon.
 */
package com.rallarex.basemanager.HttpUtils.OkHttp;

import static org.junit.Assert.*;

import android.content.Context;

import com.rallarex.basemanager.Logger;
import com.rallarex.beaconmanager.HttpClient.OkHttp.BeaconHttpClient;
import com.rallarex.beaconmanager.Notification.Notification;
import com.sun.net.httpserver.HttpServer;

import org.altbeacon.beacon.Beacon;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import beaconapi.BeaconApiServer;

/** Beacon API calls signed by HMACInterceptor (HMAC-SHA1 of Utils.getHmacHeaders), checked by the stand-in with the app's secret. */
@RunWith(RobolectricTestRunner.class)
public class HMACInterceptorTest {
    HttpServer server;
    Context app = RuntimeEnvironment.getApplication();
    Logger logger = new Logger("test", "1", false);

    @Before
    public void setUp() throws Exception {
        server = BeaconApiServer.start(0, "stubs/beaconapi/beaconapi.json");
        // Points the SDK at the local server; the port is only known after start, since 0 asks for
        // any free one.
        System.setProperty("rallarex.beaconapi.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static Beacon beacon(String uuid, String major, String minor) {
        // Builds an AltBeacon beacon from its three identifiers: a UUID, then the major and minor
        // values.
        return new Beacon.Builder().setId1(uuid).setId2(major).setId3(minor).build();
    }

    @Test
    public void signedCallsGetTheBeaconsNotificationOnce() {
        Beacon beacon = beacon("cb77a7ef-e3f6-4375-baed-a107205dae7f", "1", "2");
        HashMap<String, Object> transaction = BeaconHttpClient.getTransactionID("demo-app-secret", "demo-app-token", "c1", app, beacon, logger);
        // The map holds the status as an Object, so the int 200 is boxed and compared with the
        // stored Integer through equals.
        assertEquals(200, transaction.get("status_code"));
        String id = (String) transaction.get("transaction_id");
        HashMap<String, Object> reply = BeaconHttpClient.getBestNotification("demo-app-secret", "demo-app-token", id, "c1", beacon, app, logger);
        assertEquals(200, reply.get("status_code"));
        // The notification is stored in the map as a Notification; its id is compared as an
        // Integer for the same boxing reason.
        assertEquals(Integer.valueOf(102), ((Notification) reply.get("notification")).mNotificationId);

        reply = BeaconHttpClient.getBestNotification("demo-app-secret", "demo-app-token", id, "c1", beacon, app, logger);
        assertEquals(204, reply.get("status_code")); // already delivered: nothing to show, no error
        assertNull(reply.get("notification"));
        // A 204 is not an error: the map carries neither a notification nor an error entry.
        assertNull(reply.get("error"));
    }

    @Test
    public void wrongSecretAndForeignBeaconAreRefused() {
        Beacon beacon = beacon("cb77a7ef-e3f6-4375-baed-a107205dae7f", "1", "1");
        HashMap<String, Object> reply = BeaconHttpClient.getTransactionID("wrong-secret", "demo-app-token", "c1", app, beacon, logger);
        // A request signed with a secret other than the app's gets 401, and the map then carries
        // an error and no transaction id.
        assertEquals(401, reply.get("status_code"));
        assertNotNull(reply.get("error"));
        assertNull(reply.get("transaction_id"));

        reply = BeaconHttpClient.getTransactionID("demo-app-secret", "demo-app-token", "c1", app, beacon("af09fc2f-bc0a-4ca1-afbf-8f1c17496783", "2", "1"), logger);
        // A beacon whose UUID the server does not know gets 404, again with no transaction id.
        assertEquals(404, reply.get("status_code"));
        assertNull(reply.get("transaction_id"));
    }
}
