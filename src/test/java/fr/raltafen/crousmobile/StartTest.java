package fr.raltafen.crousmobile;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.raltafen.crousmobile.ui.screen.ChangeRegionScreen;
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
        assertNotNull(TestCrousMobile.refusal);
        Host.launch();
        Host.until(ChangeRegionScreen.class);
    }
}
