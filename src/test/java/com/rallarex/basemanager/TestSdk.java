package com.rallarex.basemanager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.rallarex.basemanager.Analytics.AnalyticsTask;
import com.rallarex.basemanager.Analytics.HttpClient.Volley.AnalyticsHTTPClient;
import com.rallarex.basemanager.HttpUtils.Volley.RequestManager;
import com.rallarex.beaconmanager.KairosBeaconManager;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.service.MonitoringStatus;
import org.json.JSONArray;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test side of the SDK: a new process for its singletons, Play services' advertising id, waiting for its threads. */
public final class TestSdk {

    /** Play services' advertising id (the gms host app is absent here); needs instrumentedPackages = its package. */
    @Implements(AdvertisingIdClient.class)
    public static class ShadowAdvertisingIdClient {
        public static String id = "AB12CD34-0000-4000-8000-00000000ABCD";
        public static boolean limitAdTracking;

        @Implementation
        public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
            return new AdvertisingIdClient.Info(id, limitAdTracking);
        }
    }

    /** Drops the SDK's and AltBeacon's per-process singletons, as a new app process would. */
    public static void newProcess() throws Exception {
        for (Class<?> c : new Class<?>[]{KairosBeaconManager.class, AnalyticsTask.class, AnalyticsHTTPClient.class, RequestManager.class}) {
            setStatic(c, "mInstance");
        }
        setStatic(BeaconManager.class, "sInstance");
        setStatic(MonitoringStatus.class, "sInstance");
        ShadowAdvertisingIdClient.id = "AB12CD34-0000-4000-8000-00000000ABCD";
        ShadowAdvertisingIdClient.limitAdTracking = false;
    }

    private static void setStatic(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper and lets the SDK's threads work until done holds (at most seconds). */
    public static void waitFor(int seconds, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue("waited " + seconds + " s", done.getAsBoolean());
    }

    /** The "action" of each analytics event the beacon API stand-in received for a client. */
    public static List<String> sentActions(String api, String client) {
        try (InputStream in = new URL(api + "/v1/analytics/" + client).openStream()) {
            JSONArray events = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            List<String> actions = new ArrayList<>();
            for (int i = 0; i < events.length(); i++) {
                actions.add(events.getJSONObject(i).getString("action"));
            }
            return actions;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
