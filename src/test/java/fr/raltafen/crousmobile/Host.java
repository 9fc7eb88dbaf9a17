package fr.raltafen.crousmobile;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evradex.app.Screen;
import com.evradex.app.ScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Plays Android's part for the tests: starts the activities the app asks for and runs its main
 * looper while its background threads (network, event bus) work.
 */
public final class Host {

    private Host() {
    }

    /** Starts the launcher activity, as a tap on the app's icon does, with location granted and a fix. */
    public static void launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(46.16);
        fix.setLongitude(-1.15);
        LocationManager locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(fix);
        Robolectric.buildActivity(CrousMobileActivity.class).setup();
        run(500);
    }

    /** Runs the main looper for about the given time, starting each activity the app starts. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(ScreenActivity.class.getName())) {
                    Robolectric.buildActivity(ScreenActivity.class, intent).setup();
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs until the current screen is of the given class, or fails after about 30 s. */
    public static <T extends Screen> T until(Class<T> screenClass) {
        for (int i = 0; i < 300; i++) {
            Screen current = CrousMobile.getInstance().getRootControler().getCurrent();
            if (screenClass.isInstance(current)) {
                return screenClass.cast(current);
            }
            run(100);
        }
        throw new AssertionError("current screen: " + CrousMobile.getInstance().getRootControler().getCurrent());
    }

    /** A finger on the view: the nearest view that takes clicks or touches gets them. */
    public static void tap(View v) {
        while (!v.hasOnClickListeners() && shadowOf(v).getOnTouchListener() == null) {
            v = (View) v.getParent();
        }
        if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            long t = SystemClock.uptimeMillis();
            shadowOf(v).getOnTouchListener().onTouch(v, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            shadowOf(v).getOnTouchListener().onTouch(v, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Activity activity() {
        return ScreenActivity.getCurrentActivity();
    }
}
