package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.evradex.app.Screen;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.Host;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSlideScreen;
import fr.raltafen.crousmobile.ui.screen.home.HomeScreen;
import webapi.WebApiServer;

@RunWith(RobolectricTestRunner.class)
public class RegionFlowTest {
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
    public void regionFlow() throws Exception {
        Host.launch();
        Host.until(ChangeRegionScreen.class);
        CrousMobile.getInstance().getRootControler().pushScreen(SplashScreen.class);
        Host.until(ChangeCrousScreen.class);
        Host.run(1500);
        android.webkit.WebView web = find((ViewGroup) Host.activity().getWindow().getDecorView(), android.webkit.WebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://webservices-v2.app.example/carte-regions/raltafen");
        AbstractSlideScreen slide = Host.until(AbstractSlideScreen.class);
        Host.run(2000);
        System.out.println("TOP " + slide.getTopScreen());
        androidx.viewpager.widget.ViewPager pager = find(decor(), androidx.viewpager.widget.ViewPager.class);
        System.out.println("PAGES " + pager.getAdapter().getCount() + " cur " + pager.getCurrentItem());
        Object d = ((com.evradex.app.controller.ActivityController) CrousMobile.getInstance().getRootControler()).getCurrentDialog();
        System.out.println("DIALOG " + d + " " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        Host.run(4000);
        System.out.println("PAGES " + pager.getAdapter().getCount() + " cur " + pager.getCurrentItem());
        dump(decor(), "");
        android.app.Dialog dl = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dl != null) dump(dl.getWindow().getDecorView(), "D ");
    }
    static android.view.View decor() { return Host.activity().getWindow().getDecorView(); }
    static void dump(android.view.View v, String ind) {
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + t + (v.isClickable() ? " C" : "") + (v.getVisibility() != 0 ? " hidden" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    static <T> T find(android.view.View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), c);
                if (t != null) return t;
            }
        }
        return null;
    }
}
