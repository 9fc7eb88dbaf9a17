package com.evradex.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evradex.location.Location;
import com.evradex.location.ProximityRegion;
import com.evradex.notification.Notification;
import com.evradex.notification.push.PushMessage;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import fr.raltafen.crousmobile.TestCrousMobile;

/**
 * Test helper: a bare screen that the root controller starts in the framework's ScreenActivity, so
 * that a current screen and activity exist; and an application that records what the framework
 * hands to it.
 */
public class Host extends Screen {

    public static final List<Object> events = new ArrayList<>();

    @Override
    protected void onCreate() {
    }

    /** Resets the screen stack to a Host screen and runs its activity until resumed. */
    public static ScreenActivity start() {
        return start(Host.class);
    }

    public static ScreenActivity start(Class<? extends Screen> screen) {
        Application app = Application.getCurrent();
        app.getRootController().reset(screen, new ScreenParams());
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
    }

    /** Runs the main looper until done holds (work handed to other threads lands there), at most 5 s. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static class App extends TestCrousMobile {
        @Override
        protected void onProximityChanged(Location location, ProximityRegion zone, int eventType) {
            events.add(eventType);
        }

        @Override
        protected void onPushMessageReceived(PushMessage message) {
            events.add(message);
        }

        @Override
        protected void onLocalNotificationReceived(Notification notification) {
            events.add(notification);
        }

        @Override
        protected void onPushRegistrationChanged(int event, String token) {
            events.add(event + ":" + token);
        }
    }
}
