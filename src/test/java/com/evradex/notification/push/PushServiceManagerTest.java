/*
 * Checks how push messages flow from the messaging service into the application, and how
 * registration behaves when it cannot reach the server. Messages are built as bundles, with a
 * nested notification bundle and custom keys, and are delivered by starting the push service with
 * them as extras. The application records what it receives in Host.events, so each assertion reads
 * entries by position. A message that arrives while no activity is running records nothing.
 */
package com.evradex.notification.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.evradex.app.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import fr.raltafen.crousmobile.CrousMobileActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Host.App.class)
public class PushServiceManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a message with a nested notification bundle holding title, body and badge, plus a
     * custom dish key next to it.
     */
    private static Bundle message() {
        Bundle notification = new Bundle();
        notification.putString("title", "Menu");
        notification.putString("body", "Pasta today");
        notification.putInt("badge", 2);
        Bundle data = new Bundle();
        data.putString("from", "123");
        data.putString("collapse_key", "menu");
        data.putBundle("notification", notification);
        data.putString("dish", "pasta");
        return data;
    }

    private void deliver(Bundle data) {
        // Each delivery runs the service's start command once, with the bundle as intent extras.
        Robolectric.buildService(GCMPushService.class, new Intent().putExtras(data)).create().startCommand(0, 1);
    }

    @Test
    public void pushMessageReachesTheApplication() throws Exception {
        Host.events.clear();
        deliver(message());
        // in the background the message is left to the notification it came with
        assertTrue(Host.events.isEmpty());

        Host.start();
        deliver(message());
        PushMessage received = (PushMessage) Host.events.get(0);
        // The notification title becomes the alert action and its body becomes the alert message.
        assertEquals("Menu", received.getAlertAction());
        assertEquals("Pasta today", received.getAlertMessage());
        assertEquals(2, received.getBadge());
        assertEquals("pasta", new JSONObject(received.getData()).getString("dish"));
        // The data handed to the application keeps custom keys but drops the nested notification.
        assertFalse(new JSONObject(received.getData()).has("notification"));

        // a tapped push notification starts the launcher with the message
        Robolectric.buildActivity(CrousMobileActivity.class, new Intent().putExtras(message())).setup();
        assertEquals("Menu", ((PushMessage) Host.events.get(1)).getAlertAction());

        Bundle error = new Bundle();
        // A send_error message type is reported as a failure carrying the message id, not as a
        // push message.
        error.putString("message_type", "send_error");
        error.putString("google.message_id", "m1");
        deliver(error);
        assertEquals(PushServiceListener.FAILURE + ":m1", Host.events.get(2));
    }

    @Test
    public void aStrayPercentInAPushTitleKeepsTheMessage() {
        // The title is returned as written, with the localization argument not substituted into
        // it.
        PushMessage message = new PushMessage("{\"notification\":{\"title\":\"50% off %s\",\"title_loc_args\":[\"pasta\"],\"body\":\"Pasta today\"}}");
        assertEquals("50% off %s", message.getAlertAction());
        assertEquals("Pasta today", message.getAlertMessage());
    }

    @Test
    public void registrationFailsWithoutThePushService() {
        try {
            // With no service metadata registered, reading the key throws.
            PushServiceManager.readGoogleAPIKey();
            fail();
        } catch (RuntimeException expected) {
        }
        ServiceInfo service = new ServiceInfo();
        service.packageName = app.getPackageName();
        service.name = GCMPushService.class.getName();
        service.metaData = new Bundle();
        // The metadata key is the package name followed by .GOOGLE_API_KEY, and the test expects
        // the value to come back without its key: prefix.
        service.metaData.putString(app.getPackageName() + ".GOOGLE_API_KEY", "key:123456");
        shadowOf(app.getPackageManager()).addOrUpdateService(service);
        assertEquals("123456", PushServiceManager.readGoogleAPIKey());

        Host.events.clear();
        PushServiceManager push = PushServiceManager.getDefault();
        push.register();
        // Registration reports asynchronously, so the test waits for the first application event.
        Host.await(() -> !Host.events.isEmpty());
        assertEquals("Cannot register: unable to connect to server.", ShadowLog.getLogsForTag("PushServiceManager").get(0).msg);
        assertFalse(push.isRegistered());
        // The failure reaches the listener as FAILURE with the reason SERVICE_NOT_AVAILABLE, and
        // the manager stays unregistered.
        assertEquals(PushServiceListener.FAILURE + ":SERVICE_NOT_AVAILABLE", Host.events.get(0));
        push.unregister();
        // Unregistering after a failed registration still reports UNREGISTERED.
        assertEquals(PushServiceListener.UNREGISTERED + ":UNREGISTERED", Host.events.get(1));
    }
}
