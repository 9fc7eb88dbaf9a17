package fr.raltafen.crousmobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import webapi.WebApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestCrousMobile.class)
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
    public void startReachesSplash() throws Exception {
        assertNotNull(TestCrousMobile.refusal);
        Robolectric.buildActivity(CrousMobileActivity.class).setup();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        System.out.println("CURRENT " + CrousMobile.getInstance().getRootControler().getCurrent());
    }
}
