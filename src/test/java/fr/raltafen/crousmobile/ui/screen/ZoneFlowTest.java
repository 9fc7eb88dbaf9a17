package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.Host;
import webapi.WebApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoneFlowTest {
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
    public void explore() throws Exception {
        Host.launch();
        Host.until(ChangeRegionScreen.class);
        Host.run(1500);
        shot("regions");
        tap("Raltafen");
        Host.until(ChangeZoneScreen.class);
        Host.run(500);
        shot("zones");
        dump(Host.activity().getWindow().getDecorView(), "");
        tap("Raltafen Centre");
        Host.run(3000);
        shot("home");
        tapNth("Infos", 0);
        Host.run(3000);
        shot("info");
        dump(Host.activity().getWindow().getDecorView(), "");
        Host.activity().onBackPressed();
        Host.run(1000);
        shot("back");
        tapNth("Menu", 0);
        Host.run(4000);
        shot("menu");
        dump(Host.activity().getWindow().getDecorView(), "");
    }

    static void find(View v, String text, java.util.List<View> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    static void tap(String text) {
        tapNth(text, 0);
    }

    static void tapNth(String text, int n) {
        java.util.List<View> found = new java.util.ArrayList<>();
        find(Host.activity().getWindow().getDecorView(), text, found);
        View v = found.size() > n ? found.get(n) : null;
        assertNotNull("no " + text, v);
        while (shadowOf(v).getOnTouchListener() == null && !v.hasOnClickListeners()) v = (View) v.getParent();
        if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            long t = SystemClock.uptimeMillis();
            shadowOf(v).getOnTouchListener().onTouch(v, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            shadowOf(v).getOnTouchListener().onTouch(v, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        Host.run(200);
    }

    static void shot(String name) throws Exception {
        View window = Host.activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("/tmp/zt/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREEN " + name + ": " + CrousMobile.getInstance().getRootControler().getCurrent());
    }

    static void dump(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + (v.isShown() ? "" : " (hidden)") + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "")
                + (shadowOf(v).getOnTouchListener() != null ? " [touch]" : "") + (v.hasOnClickListeners() ? " [click]" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
