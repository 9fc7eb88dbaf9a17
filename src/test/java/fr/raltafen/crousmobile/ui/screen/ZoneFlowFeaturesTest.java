package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.Host;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSlideScreen;
import webapi.WebApiServer;

@RunWith(RobolectricTestRunner.class)
public class ZoneFlowFeaturesTest {
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = WebApiServer.start(0);
        System.setProperty("crous.api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/v1");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static void dump(View v, String indent) {
        String s = indent + v.getClass().getSimpleName() + " id=" + v.getId() + (v.isShown() ? "" : " HIDDEN");
        if (v instanceof TextView) s += " '" + ((TextView) v).getText() + "'";
        System.out.println(s);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }


    static java.util.List<TextView> texts(View v, String text, java.util.List<TextView> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), text, out);
        return out;
    }

    /** The screen in front: the middle screen of the slide screen, else the root controller's. */
    static <T> T until(Class<T> screenClass) {
        Object current = null;
        for (int i = 0; i < 100; i++) {
            current = CrousMobile.getInstance().getRootControler().getCurrent();
            if (current instanceof AbstractSlideScreen) current = ((AbstractSlideScreen) current).getTopScreen();
            if (screenClass.isInstance(current)) return screenClass.cast(current);
            Host.run(100);
        }
        throw new AssertionError("in front: " + current);
    }

    static View root() {
        return Host.activity().getWindow().getDecorView();
    }

    static TextView text(String text) {
        java.util.List<TextView> l = texts(root(), text, new java.util.ArrayList<>());
        assertFalse("no " + text, l.isEmpty());
        return l.get(0);
    }

    /** A finger on the view: a click, or down and up to the first view that takes the touch. */
    static void tap(View v) {
        if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            long t = android.os.SystemClock.uptimeMillis();
            while (!v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0))) {
                v = (View) v.getParent();
            }
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        }
        Host.run(300);
    }

    @Test
    public void explore() throws Exception {
        Zone zone = new Zone();
        zone.setId(12);
        zone.setName("Campus Nord");
        CROUSPreferences.getPreferences().setSelectedZone(zone);
        Host.launch();
        AbstractSlideScreen slide = Host.until(AbstractSlideScreen.class);
        Host.run(1500);
        tap(text("Menu"));
        RestoDetailScreen detail = until(RestoDetailScreen.class);
        Host.run(1500);
        System.out.println("TOP " + ((AbstractSlideScreen) CrousMobile.getInstance().getRootControler().getCurrent()).getTopScreen());
        tap(root().findViewById(Res.id.BUTTON_BOOKMARK));
        Host.run(3000);
        dump(root().findViewById(androidx.appcompat.R.id.action_bar), "");
        Host.activity().onBackPressed();
        Host.run(1000);
        System.out.println("FRONT " + until(Object.class));
        dump(root().findViewById(androidx.appcompat.R.id.action_bar), "");
        tap(root().findViewById(4));
        Host.run(1000);
        dump(root(), "");
        tap(text("Brasserie du Campus"));
        Host.run(2000);
        System.out.println("FRONT " + until(Object.class));
        dump(root(), "");
    }
}
