/*
 * Follows a proximity region from registration through boundary crossings to removal, playing the
 * system's part at each hop. Each step delivers the framework's latest broadcast to its receiver
 * and then runs the service that the receiver started. The registered alert is found by rebuilding
 * its pending intent and is fired with the entering flag. The store is reloaded before the region
 * is read back, so radius and center are checked as loaded, and then the region is unregistered.
 */
package com.evradex.location.proximity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.evradex.app.Host;
import com.evradex.location.Location;
import com.evradex.location.LocationManager;
import com.evradex.location.ProximityRegion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Host.App.class)
public class ProximityRegionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** What the system does with the framework's last broadcast: its receiver, then the service it starts. */
    private void deliverLastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the most recent broadcast is delivered, so each call handles the step that just
        // happened.
        new ProximityAlertReceiver().onReceive(app, sent.get(sent.size() - 1));
        Intent work = shadowOf(app).getNextStartedService();
        assertEquals(ProximityAlertService.class.getName(), work.getComponent().getClassName());
        // startCommand with flags 0 and start id 1 runs the service's work once, as a single start
        // would.
        Robolectric.buildService(ProximityAlertService.class, work).create().startCommand(0, 1);
    }

    /** The alert the framework registered for the region, found as the system would hold it. */
    private PendingIntent alert(ProximityRegion region) {
        Intent intent = new Intent(app, ProximityAlertReceiver.class).setAction(ProximityAlertReceiver.PROXIMITY_CHANGED);
        // The request code is the hash of the region's JSON text, so the same region maps to the
        // same pending intent, and FLAG_NO_CREATE makes this return null until the framework has
        // registered one.
        return PendingIntent.getBroadcast(app, region.toJSONObject().toString().hashCode(), intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
    }

    private void cross(PendingIntent alert, boolean entering) throws Exception {
        // The extra uses the platform's proximity key, so the receiver sees what a real location
        // alert would carry.
        alert.send(app, 0, new Intent().putExtra(android.location.LocationManager.KEY_PROXIMITY_ENTERING, entering));
        deliverLastBroadcast();
    }

    @Test
    public void enterAndExitReachTheApplication() throws Exception {
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        Host.events.clear();
        LocationManager manager = LocationManager.getDefault();
        ProximityRegion region = new ProximityRegion(new Location(45.19, 5.72), 150);
        manager.registerProximityRegion(region);
        deliverLastBroadcast();
        // The alert appears asynchronously, so the test waits until the lookup stops returning
        // null.
        Host.await(() -> alert(region) != null);
        PendingIntent alert = alert(region);
        assertNotNull(alert);

        cross(alert, true);
        Host.await(() -> Host.events.size() == 1);
        cross(alert, false);
        Host.await(() -> Host.events.size() == 2);
        // Entering records 1 and leaving records 2 in the application's event list.
        assertEquals("[1, 2]", Host.events.toString());

        ProximityRegionStore.getInstance().reloadProximityRegions();
        ProximityRegion stored = (ProximityRegion) manager.getProximityRegions().get(0);
        assertEquals(150, stored.getRadius(), 0);
        assertTrue(stored.containsLocation(new Location(45.19, 5.72)));
        manager.unregisterProximityRegion(stored);
        assertTrue(manager.getProximityRegions().isEmpty());
        // The broadcast sent by unregistering is delivered so that its service runs before the
        // second removal is tried.
        deliverLastBroadcast();
        try {
            // A second removal of the same region fails with IllegalArgumentException.
            manager.unregisterProximityRegion(stored);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A radius of zero is rejected at construction.
            new ProximityRegion(new Location(0, 0), 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
