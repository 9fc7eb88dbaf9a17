/*
 * Tests the first start and the zone choice against a WebApiServer, each from a fresh install
 * state: setUp empties the stored preferences map and deletes the file cache, then starts the
 * server on its default data. A test either keeps that data or calls serve with its own JSON,
 * written to a temporary directory that the server is given through webapi.dir. Host launches the
 * app, passes time and taps, while until polls front() (the middle screen of a slide screen) and
 * text/find look up shown TextViews by exact text. restart drops the CROUSPreferences singleton
 * and the in-memory preferences before launching again, to behave like a new process start.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evradex.app.Screen;
import com.evradex.app.SlideScreen;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.Host;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;
import fr.raltafen.crousmobile.ui.dialog.NetworkErrorDialog;
import fr.raltafen.crousmobile.ui.screen.home.StandaloneHomeScreen;
import webapi.WebApiServer;

/** The zone flow from the start (behind the licence check) against the web API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ZoneFlowTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // A new install: no stored preferences nor cached answers from the tests before.
        Field prefs = com.evradex.preference.Preferences.class.getDeclaredField("prefs");
        // The static prefs map of Preferences is cleared, so no selected zone or launch state
        // carries over from an earlier test.
        prefs.setAccessible(true);
        ((Map<?, ?>) prefs.get(null)).clear();
        // FileStorageManager's ROOT is the directory of cached answers and favourites.
        Field root = FileStorageManager.class.getDeclaredField("ROOT");
        root.setAccessible(true);
        Path cache = ((com.evradex.io.file.File) root.get(null)).nativeFile.toPath();
        if (Files.exists(cache)) {
            try (Stream<Path> files = Files.walk(cache)) {
                // Deepest paths first, so each file is deleted before its directory; the walk
                // includes the root itself.
                files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
        // null keeps the server's own data, and port 0 takes any free port.
        serve(null, 0);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void startupPicksTheOnlyZoneThenGoesOnWithItThroughItsCurrentSplash() throws Exception {
        // One region with a single zone, 31, a splash for that zone and one restaurant in it.
        serve("{\"regions\":[{\"id\":3,\"code\":\"limoges\",\"name\":\"Limoges\",\"zones\":[{\"id\":31,\"name\":\"Vanteaux\"}]}],"
                + "\"splash\":[{\"id\":6,\"_zone\":31,\"image_url\":\"{base}/files/image.png\",\"landscape_image_url\":\"{base}/files/image.png\","
                + "\"display_time\":30,\"expire_date_offset\":30}],"
                + "\"restaurants\":[{\"id\":301,\"title\":\"Resto U Vanteaux\",\"_zone\":31,\"lat\":45.83,\"lon\":1.233}]}", 0);
        Host.launch();
        // With only one zone, the home opens on zone 31 without any region or zone tap.
        assertEquals(31, until(StandaloneHomeScreen.class).getZone().getId());
        assertNotNull(text("Resto U Vanteaux"));
        // Next start: the stored zone goes on, its splash is current: its image, then a skip.
        restart();
        until(AdvertisingSplash.class);
        // Gives the splash image time to load before its drawable is checked.
        Host.run(500);
        // The first ImageView in tree order shows the splash image; the second is tapped as the
        // skip.
        List<View> images = views(ImageView.class);
        assertNotNull(((ImageView) images.get(0)).getDrawable());
        Host.tap(images.get(1));
        assertEquals(31, until(StandaloneHomeScreen.class).getZone().getId());
    }

    @Test
    public void noZoneLeavesAnEmptyChoice() throws Exception {
        serve("{\"regions\":[]}", 0);
        Host.launch();
        until(ChangeRegionScreen.class);
        Host.run(1000);
        // An empty regions array leaves the region list adapter empty, without an error.
        assertTrue(((android.widget.ListView) views(android.widget.ListView.class).get(0)).getAdapter().isEmpty());
    }

    @Test
    public void zoneChoiceIsStoredAndTheHomeOpensOnItAfterARestart() throws Exception {
        Host.launch();
        until(ChangeRegionScreen.class);
        Host.run(500);
        assertNotNull(text("Poitiers"));
        Host.tap(text("Raltafen"));
        until(ChangeZoneScreen.class);
        assertNotNull(text("Campus Nord"));
        Host.tap(text("Raltafen Centre"));
        assertEquals(11, until(StandaloneHomeScreen.class).getZone().getId());
        // Read with default 0, so a choice that was not saved would show 0 rather than 11.
        assertEquals(11, RuntimeEnvironment.getApplication().getSharedPreferences(
                "fr.crousdepoitiers.crousresto.preferences", Context.MODE_PRIVATE).getInt(CROUSPreferences.KEY_SELECTED_ZONE_ID, 0));
        // Next start: the stored zone's splash is current; its countdown leads to the home.
        restart();
        until(AdvertisingSplash.class);
        // Nothing is tapped here: the splash's countdown alone has to lead to the home.
        assertEquals(11, until(StandaloneHomeScreen.class).getZone().getId());
        assertNotNull(text("Resto U Centre"));
    }

    @Test
    public void homeAfterAnExpiredSplashListsRestaurantsByDistanceWithTheirButtons() throws Exception {
        // Stored before the launch, so the app starts on zone 12 without asking for a choice.
        storeZone(12, "Campus Nord");
        Host.launch();
        // Polls up to 300 × 100 ms and fails the moment an AdvertisingSplash comes in front.
        for (int i = 0; i < 300 && !(front() instanceof StandaloneHomeScreen); i++) {
            assertFalse("expired splash shown", front() instanceof AdvertisingSplash);
            Host.run(100);
        }
        Host.run(500);
        // Served as Brasserie (2.8 km), then Resto U Nord (1.6 km): shown nearest first.
        assertTrue(below(text("Resto U Nord"), text("Brasserie du Campus")));
        // 1.6 km shows as "1 km" and 2.8 km as "2 km".
        assertTrue(below(text("1 km"), text("2 km")));
        assertNotNull(text("Ouvert ce midi et ce soir"));
        Host.tap(find("Y aller"));
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The data string is the message, so a failure shows the whole map URI.
        assertTrue(map.getDataString(), map.getData().getQueryParameter("daddr").startsWith("46.1475,-1.161"));
        Host.tap(find("Infos"));
        RestoMoreDetailScreen info = until(RestoMoreDetailScreen.class);
        Host.run(500);
        assertEquals("Resto U Nord", info.getCurrentModel().getTitle());
    }

    @Test
    public void menusOfTheDayByDateAndNotCommunicatedWithItsEmailRequest() throws Exception {
        storeZone(12, "Campus Nord");
        Host.launch();
        until(StandaloneHomeScreen.class);
        Host.run(500);
        Host.tap(find("Menu"));
        until(RestoDetailScreen.class);
        // Resto U Nord has no menu (404).
        assertNotNull(text("Non communiqué"));
        Host.tap(text("Demander le menu par e-mail"));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).contains("Resto U Nord"));
        // The next page: Brasserie du Campus, today's menu (tomorrow's after 15:00) with its meals.
        for (View arrow : views(ImageButton.class)) {
            if (arrow.isShown() && arrow.getParent() == views(ViewPager.class).get(0).getParent()) {
                Host.tap(arrow);
            }
        }
        // From 15:00 on the app shows tomorrow's menu: at 16:20 day is 1 and the curry comes
        // first, while at 10:00 day is 0 and the fish comes first.
        int day = LocalTime.now().getHour() >= 15 ? 1 : 0;
        Host.run(1000);
        assertNotNull(text("soir"));
        assertNotNull(text("Entrées"));
        assertNotNull(text(day == 0 ? "• Filet de colin" : "• Curry de légumes"));
        // The date strip: the other day's menu.
        Host.tap(text(Integer.toString(LocalDate.now().plusDays(1 - day).getDayOfMonth())));
        assertNotNull(text(day == 0 ? "• Curry de légumes" : "• Filet de colin"));
    }

    @Test
    public void restaurantInfoShowsItsInfoAndContactFromTheCache() throws Exception {
        storeZone(12, "Campus Nord");
        Host.launch();
        until(StandaloneHomeScreen.class);
        Host.run(500);
        Host.tap(find("Menu"));
        until(RestoDetailScreen.class);
        Host.run(500);
        // The first child of the Infos label's parent is the button that opens the restaurant's
        // info screen.
        Host.tap(((ViewGroup) text("Infos").getParent()).getChildAt(0));
        until(RestoMoreDetailScreen.class);
        Host.run(500);
        // The info page is the last data given to loadDataWithBaseURL on the first WebView.
        String html = shadowOf((android.webkit.WebView) views(android.webkit.WebView.class).get(0)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Resto U Nord : ouvert de 11:45 à 13:45") && html.contains("resto104@crous-raltafen.example"));
    }

    @Test
    public void noNetworkShowsTheErrorDialogWhoseRetryLoadsTheRegions() throws Exception {
        // The port is kept so that the server can come back on the same address the app already
        // uses.
        int port = server.getAddress().getPort();
        server.stop(0);
        Host.launch();
        until(ChangeRegionScreen.class);
        // Polls up to 50 × 100 ms for the network error dialog to become current.
        for (int i = 0; i < 50 && !(CrousMobile.getInstance().getRootController().getCurrentDialog() instanceof NetworkErrorDialog); i++) {
            Host.run(100);
        }
        assertTrue(CrousMobile.getInstance().getRootController().getCurrentDialog() instanceof NetworkErrorDialog);
        // Restarted before the retry, so that the retry reaches a live server.
        serve(null, port);
        // The negative button is the one that retries; afterwards the regions load and "Raltafen"
        // shows.
        Host.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        Host.run(1000);
        assertNotNull(text("Raltafen"));
    }

    /** Starts the stand-in on its own data, or on the given data set (its placeholder files alongside). */
    private void serve(String data, int port) throws Exception {
        // Stopping the previous server first frees its port for reuse.
        if (server != null) {
            server.stop(0);
        }
        if (data != null) {
            Path dir = Files.createTempDirectory("webapi");
            Files.writeString(dir.resolve("data.json"), data);
            Files.createDirectory(dir.resolve("files"));
            // The image is copied from a path relative to the working directory, so the tests must
            // run from the project root.
            Files.copy(Paths.get("stubs/webapi/files/image.png"), dir.resolve("files/image.png"));
            System.setProperty("webapi.dir", dir.toString());
        }
        server = WebApiServer.start(port);
        // Cleared straight after the start, so a later serve(null, ...) does not pass this
        // directory on.
        System.clearProperty("webapi.dir");
        // Uses the server's real port, which differs from the argument when 0 was given.
        System.setProperty("crous.api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/v1");
    }

    private static void storeZone(int id, String name) {
        Zone zone = new Zone();
        zone.setId(id);
        zone.setName(name);
        // Writes through CROUSPreferences, the same path the zone choice screen's result is
        // checked against.
        CROUSPreferences.getPreferences().setSelectedZone(zone);
    }

    /** A new start: the preferences are read again from their store. */
    private static void restart() throws Exception {
        Field instance = CROUSPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Both the singleton and the static prefs map are emptied, so the next launch does not
        // reuse values held in memory.
        instance.set(null, null);
        Field prefs = com.evradex.preference.Preferences.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        ((Map<?, ?>) prefs.get(null)).clear();
        Host.launch();
    }

    /** The screen in front: the middle screen of a slide screen, else the root controller's. */
    private static Screen front() throws Exception {
        Screen current = CrousMobile.getInstance().getRootControler().getCurrent();
        if (current instanceof SlideScreen) {
            Method middle = SlideScreen.class.getDeclaredMethod("getMiddleScreen");
            middle.setAccessible(true);
            current = (Screen) middle.invoke(current);
        }
        return current;
    }

    private static <T> T until(Class<T> screenClass) throws Exception {
        // Up to 300 rounds of Host.run(100), about 30 seconds of looper time.
        for (int i = 0; i < 300 && !screenClass.isInstance(front()); i++) {
            Host.run(100);
        }
        // On failure the message names the screen in front.
        assertTrue("in front: " + front(), screenClass.isInstance(front()));
        return screenClass.cast(front());
    }

    private static List<View> views(Class<?> type) {
        List<View> out = new ArrayList<>();
        collect(Host.activity().getWindow().getDecorView(), type, null, out);
        return out;
    }

    private static void collect(View v, Class<?> type, String text, List<View> out) {
        // With a text given, only shown views whose text equals it exactly are kept, so type must
        // be TextView or a subclass.
        if (type.isInstance(v) && (text == null || v.isShown() && ((TextView) v).getText().toString().equals(text))) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), type, text, out);
        }
    }

    /** The first shown text view with that text, or null. */
    private static View find(String text) {
        List<View> out = new ArrayList<>();
        collect(Host.activity().getWindow().getDecorView(), TextView.class, text, out);
        // The first match in tree order, parent before children.
        return out.isEmpty() ? null : out.get(0);
    }

    /** The view showing that text, once shown (within 5 s). */
    private static View text(String text) {
        // Polls up to 50 × 100 ms, then looks the text up once more for the assertion.
        for (int i = 0; i < 50 && find(text) == null; i++) {
            Host.run(100);
        }
        assertNotNull("not shown: " + text, find(text));
        return find(text);
    }

    private static boolean below(View upper, View lower) {
        int[] a = new int[2];
        int[] b = new int[2];
        upper.getLocationOnScreen(a);
        lower.getLocationOnScreen(b);
        // Compares only the top y of each view on screen; equal heights count as not below.
        return a[1] < b[1];
    }
}
