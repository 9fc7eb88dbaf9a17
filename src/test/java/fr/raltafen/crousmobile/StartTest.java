package fr.raltafen.crousmobile;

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

import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.dialog.NetworkErrorDialog;
import fr.raltafen.crousmobile.ui.screen.ChangeRegionScreen;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSlideScreen;
import webapi.WebApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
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

    @Test
    public void startLoadsZonesThenAsksForOne() throws Exception {
        // The manifest's application refuses to start: no licence file.
        assertNotNull(TestCrousMobile.refusal);
        Host.launch();
        Host.until(ChangeRegionScreen.class);
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A finger on the first shown view with that text. */
    static void tap(String text) {
        View v = find(Host.activity().getWindow().getDecorView(), text);
        assertNotNull(text, v);
        Host.tap(v);
        Host.run(500);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void demoModeAnswersFromTheBundledFiles() throws Exception {
        System.clearProperty("crous.api.base");
        System.setProperty("crous.demo", "true");
        try {
            Host.launch();
            Host.until(AbstractSlideScreen.class);
            Host.run(1000);
            assertEquals(11, CROUSPreferences.getPreferences().getSelectedZoneId());
            assertTrue(shows(Host.activity().getWindow().getDecorView(), "Resto U Centre"));
            // The menus of a restaurant (the dishes of its bundled days), then its info: no error dialog.
            tap("Menu");
            Host.until(AbstractSlideScreen.class);
            Host.run(1000);
            assertTrue(shows(Host.activity().getWindow().getDecorView(), "Entrées"));
            assertFalse(CrousMobile.getInstance().getRootController().getCurrentDialog() instanceof NetworkErrorDialog);
            tap("Infos");
            Host.run(1000);
            assertTrue(shows(Host.activity().getWindow().getDecorView(), "Resto U Centre"));
            assertFalse(CrousMobile.getInstance().getRootController().getCurrentDialog() instanceof NetworkErrorDialog);
        } finally {
            System.clearProperty("crous.demo");
        }
    }
}
