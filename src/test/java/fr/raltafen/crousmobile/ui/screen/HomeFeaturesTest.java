package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evradex.app.Screen;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.Host;
import fr.raltafen.crousmobile.model.FeatureStyle;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSlideScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;
import fr.raltafen.crousmobile.ui.screen.home.HomeScreen;
import webapi.WebApiServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFeaturesTest {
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
    public void explore() {
        HomeScreen home = home();
        home.onFeatureClicked(FeatureStyle.LOKAVIZ.getNextScreen());
        until(LokavizScreen.class);
        Host.run(2000);
        System.out.println(texts());
    }

    /** The home of region 1 as the region flow leaves it (ChangeCrousScreen.onRegionSelected). */
    private static HomeScreen home() {
        Host.launch();
        Host.until(ChangeRegionScreen.class);
        Region region = new Region();
        region.setId(1);
        region.setCode("raltafen");
        region.setName("Raltafen");
        CROUSPreferences.getPreferences().setSelectedRegion(region);
        AppParam param = new AppParam();
        param.setRegion(region);
        param.setScreenType(ScreenType.HOME);
        CrousMobile.getInstance().getRootControler().replaceCurrentScreen(AbstractSlideScreen.class, param.getScreenParams());
        return until(HomeScreen.class);
    }

    private static AbstractScreen top() {
        Screen current = CrousMobile.getInstance().getRootControler().getCurrent();
        return current instanceof AbstractSlideScreen ? ((AbstractSlideScreen) current).getTopScreen() : null;
    }

    private static <T> T until(Class<T> type) {
        for (int i = 0; i < 100; i++) {
            if (type.isInstance(top())) {
                return type.cast(top());
            }
            Host.run(100);
        }
        throw new AssertionError("current screen: " + top() + " root " + CrousMobile.getInstance().getRootControler().getCurrent());
    }

    private static List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(Host.activity().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
