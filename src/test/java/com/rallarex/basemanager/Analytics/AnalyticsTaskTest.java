/*
 * Runs the analytics queue against a local beacon API server and reads back the actions that
 * server received for a client. Events queue up and reach the server only after a delay, and only
 * once a client id is known. An event sent with tracking refused never arrives. The second test
 * checks that the debouncer keeps running work after one flush throws.
 */
package com.rallarex.basemanager.Analytics;

import static org.junit.Assert.*;

import android.content.Context;

import com.google.common.base.Optional;
import com.google.common.eventbus.EventBus;
import com.rallarex.basemanager.Analytics.HttpClient.Volley.AnalyticsHTTPClient;
import com.rallarex.basemanager.Logger;
import com.rallarex.basemanager.TestSdk;
import com.rallarex.basemanager.Utils.DebouncerTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import beaconapi.BeaconApiServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTaskTest {
    HttpServer server;
    String api;
    Context app = RuntimeEnvironment.getApplication();
    Logger logger = new Logger("test", "1", false);

    @Before
    public void setUp() throws Exception {
        // Clears the SDK singletons so this test builds its own client and task.
        TestSdk.newProcess();
        // Port 0 lets the system pick a free port; the real one is read back for the URL.
        server = BeaconApiServer.start(0, "stubs/beaconapi/beaconapi.json");
        api = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        // The SDK takes its API base from this property, which sends its requests to the local
        // server.
        System.setProperty("rallarex.beaconapi.url", api);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private KairosEvent event(String action) {
        return KairosEvent.createEvent(app, "demo-app-token", "app_event", action, null, null, null);
    }

    @Test
    public void eventsAreQueuedOnceAndSentAfterTheDebounce() throws Exception {
        AnalyticsHTTPClient client = AnalyticsHTTPClient.getInstance("demo-app-token", logger);
        AnalyticsTask task = AnalyticsTask.getInstance(app, client, new EventBus(), logger, true);
        task.sendAnalyticsEvent(event("open_app")); // no client id yet: the post is refused locally, the events stay queued
        // Leaves time for the first attempt, made without a client id, to end before the id is
        // set.
        Thread.sleep(2500);
        client.setClientId(Optional.of("c1"));
        KairosEvent enter = event("enter_region");
        task.sendAnalyticsEvent(enter);
        // The same event is sent twice; the sorted list below holds it only once.
        task.sendAnalyticsEvent(enter);
        // Checked at once: nothing has reached the server yet, since posting is delayed.
        assertTrue(TestSdk.sentActions(api, "c1").isEmpty());
        TestSdk.waitFor(5, () -> !TestSdk.sentActions(api, "c1").isEmpty());
        // Sorted because the order in which queued events are sent is not asserted.
        assertEquals(Arrays.asList("enter_region", "open_app"), TestSdk.sentActions(api, "c1").stream().sorted().toList());

        AnalyticsTask.getInstance(app, client, new EventBus(), logger, false).sendAnalyticsEvent(event("exit_region"));
        Thread.sleep(3000); // tracking refused by the user: dropped
        assertEquals(2, TestSdk.sentActions(api, "c1").size());
    }

    @Test
    public void aFailedFlushDoesNotStopTheNextOnes() throws Exception {
        DebouncerTask debouncer = new DebouncerTask(0);
        debouncer.debounceRunnable(() -> {
            throw new IllegalStateException("flush failed");
        });
        Thread.sleep(300);
        AtomicBoolean ran = new AtomicBoolean();
        debouncer.debounceRunnable(() -> ran.set(true));
        // Passing shows that a runnable which threw did not stop the next one from running.
        TestSdk.waitFor(5, ran::get);
    }
}
