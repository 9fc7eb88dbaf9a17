package fr.raltafen.crousmobile;

import com.evradex.app.Controller;
import com.evradex.app.Screen;
import com.evradex.content.image.ImageLoader;
import com.evradex.googleanalytics.GAEventManager;
import com.evradex.location.LocationManager;

import com.evradex.preference.Preferences;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.service.NotificationManager;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.persistence.DocumentStorageManager;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

/**
 * The app as the tests start it: the licence check refuses in onCreate, as it does for the manifest's
 * application; the test then carries on behind it with what follows the check, and starts at onStart.
 */
public class TestCrousMobile extends CrousMobile {

    public static RuntimeException refusal;

    @Override
    public void onCreate() {
        restartProcess();
        refusal = null;
        try {
            super.onCreate();
        } catch (RuntimeException e) {
            refusal = e;
        }
        controller = getRootController();
        setTitle(getName());
        onCreate(controller);
    }

    /**
     * Robolectric keeps static fields from one test to the next in the same class loader; a new
     * application starts with them as a new process would.
     */
    private static void restartProcess() {
        try {
            for (Class<?> c : new Class<?>[] {FileStorageManager.class, DocumentStorageManager.class,
                    NotificationManager.class, CROUSPreferences.class, GAEventManager.class}) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getType() == c && Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
            set(DistanceUtils.class, "visibleDialog", true);
            set(DistanceUtils.class, "waitingForAnswer", false);
            set(DistanceUtils.class, "lastKnownLocation", null);
            set(DistanceUtils.class, "listener", null);
            set(Screen.class, "eventBus", null);
            set(Preferences.class, "prefs", new HashMap<String, Preferences>());
            set(ImageLoader.class, "queue", null);
            Constructor<LocationManager> location = LocationManager.class.getDeclaredConstructor();
            location.setAccessible(true);
            set(LocationManager.class, "INSTANCE", location.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> c, String name, Object value) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    @Override
    protected void doStart(Controller controller) {
        onStart(controller);
    }
}
