/*
 * Drives the app end to end under Robolectric against a local WebApiServer, covering favourites,
 * push-opened screens and notification tags, sharing and rating, help, credits and map pages,
 * distance labels with analytics hits, and a refused location permission. Most tests begin with
 * start(), which launches the app, picks the Raltafen region and the Campus Nord zone, and empties
 * the stored favourites. The tests then act through tap, push and back, each of which ends in run
 * so that time passes. run advances the main looper and turns started ScreenActivity intents into
 * real activities while keeping every other intent in intents. It also draws the window and moves
 * activities through restart, resume, pause, stop and destroy, using the lifecycle sets that the
 * callbacks registered in setUp keep up to date. until calls run repeatedly until the expected
 * screen class is in front and no WaitDialog is current.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evradex.app.ResManager;
import com.evradex.app.ScreenActivity;
import com.evradex.app.SlideScreen;
import com.evradex.googleanalytics.GAEventManager;
import com.evradex.googleanalytics.GATracker;
import com.evradex.ui.dialog.WaitDialog;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.CrousMobileActivity;
import fr.raltafen.crousmobile.Host;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.service.event.FavouriteEvents;
import fr.raltafen.crousmobile.service.event.OpenURLEvent;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSlideScreen;
import fr.raltafen.crousmobile.ui.screen.home.HomeScreen;
import fr.raltafen.crousmobile.ui.screen.home.StandaloneHomeScreen;
import webapi.WebApiServer;

/** The zone flow's features, from the launcher through the app's own screens, against the web API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ZoneFlowFeaturesTest {
    /**
     * Started on port 0 in setUp, so a free port is chosen, and its real port goes into the
     * crous.api.base property.
     */
    private HttpServer server;
    /**
     * Activities created and not yet destroyed, in creation order; run treats the last one that is
     * not finishing as the top one.
     */
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Mirrors onStart/onStop, so run calls performRestart only for a top activity that is
     * currently stopped.
     */
    private final Set<Activity> started = new HashSet<>();
    /**
     * Mirrors onResume/onPause, so run neither resumes a resumed activity nor pauses one that is
     * not resumed.
     */
    private final Set<Activity> resumed = new HashSet<>();
    /** What the app asked of other apps: e-mail, maps, the store. */
    private final List<Intent> intents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server bind any free port; crous.api.base then points at that server's
        // /ws/v1 path before any launch.
        server = WebApiServer.start(0);
        System.setProperty("crous.api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/v1");
        // Registered on the application, so every activity is tracked, including the
        // ScreenActivity instances built inside run.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { activities.add(a); }
            public void onActivityStarted(Activity a) { started.add(a); }
            public void onActivityResumed(Activity a) { resumed.add(a); }
            public void onActivityPaused(Activity a) { resumed.remove(a); }
            public void onActivityStopped(Activity a) { started.remove(a); }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { activities.remove(a); }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
        // crous.credits.base is set only by the credits test; clearing it here keeps later tests
        // from seeing that test's address.
        System.clearProperty("crous.credits.base");
    }

    @Test
    public void favouriteIsAddedRemovedListedOpenedDeletedAndKeptOverARestart() throws Exception {
        start();
        tap(text("Menu"));
        until(RestoDetailScreen.class);
        // The first bookmark tap adds the restaurant with type DETAIL_RESTAURANTS, the second
        // removes it, and the third adds it back for the relaunch below.
        tap(root().findViewById(Res.id.BUTTON_BOOKMARK));
        assertShown(string(R.string.FAVORITES_ADDED));
        Favourite favourite = (Favourite) favourites().get(0);
        assertEquals("DETAIL_RESTAURANTS", favourite.getType());
        tap(root().findViewById(Res.id.BUTTON_BOOKMARK));
        assertShown(string(R.string.FAVORITES_REMOVED));
        assertTrue(favourites().isEmpty());
        tap(root().findViewById(Res.id.BUTTON_BOOKMARK));

        // Kept in favouritesResto.json, read again by the next start from the launcher.
        assertEquals(favourite, favourites().get(0));
        // The launch happens again in the same process, so the favourite must come back from
        // storage through FileStorageManager.
        Host.launch();
        until(StandaloneHomeScreen.class);
        // Kept so that the test can later check that tapping the favourite replaced the home
        // screen.
        Object home = CrousMobile.getInstance().getRootControler().getCurrent();
        tap(root().findViewById(4));
        tap(text(favouritesPane(), favourite.getTitle()));
        assertNotSame(home, CrousMobile.getInstance().getRootControler().getCurrent());
        // The detail screen that opens must carry the same model id as the stored favourite.
        assertEquals(favourite.getModelId(), until(RestoDetailScreen.class).getScreenFavourite().getModelId());

        tap(root().findViewById(4));
        // The row's delete control is the third child of the title's grandparent; it asks for a
        // confirmation, answered with BUTTON_YES.
        tap(((ViewGroup) text(favouritesPane(), favourite.getTitle()).getParent().getParent()).getChildAt(2));
        tap(text(dialogRoot(), string(R.string.BUTTON_YES)));
        assertTrue(favourites().isEmpty());
        // Once the list is empty, the pane shows the NO_FAVOURITE text instead of rows.
        assertNotNull(text(favouritesPane(), string(R.string.NO_FAVOURITE)));
    }

    @Test
    public void eleventhFavouriteIsRefused() {
        start();
        // start() has already emptied the stored favourites, so this loop leaves exactly ten of
        // them through the same event the app uses.
        for (int i = 0; i < 10; i++) {
            Favourite other = new Favourite();
            other.setType("LIST_NEWS");
            other.setTitle("News " + i);
            CrousMobile.getInstance().getEventBus().send(new FavouriteEvents(other, FavouriteEvents.RESPONSE_CHANGE_EVENT));
        }
        tap(text("Menu"));
        until(RestoDetailScreen.class);
        tap(root().findViewById(Res.id.BUTTON_BOOKMARK));
        // At ten favourites the bookmark is refused with FAVOURITES_FULL, and the count stays at
        // 10.
        assertShown(string(R.string.FAVOURITES_FULL));
        assertEquals(10, favourites().size());
        // The first favourite sent ("News 0") is the vector's last element, so each later
        // favourite is placed before the earlier ones.
        assertEquals("News 0", ((Favourite) favourites().lastElement()).getTitle());
    }

    @Test
    public void notificationGroupsSwitchTheTagsFollowAndOpenedPushesShowTheirScreens() throws Exception {
        start();
        // tags() builds a TreeMap, so keys come out sorted and the whole set can be compared as
        // one string.
        assertEquals("{general=true, region=12, restaurant=true}", tags());
        tap(text("Menu"));
        until(RestoDetailScreen.class);
        tap(root().findViewById(Res.id.BUTTON_BOOKMARK));
        // Bookmarking restaurant 104 adds the tag r104 next to the others.
        assertEquals("{general=true, r104=true, region=12, restaurant=true}", tags());

        back();
        until(StandaloneHomeScreen.class);
        tap(root().findViewById(1));
        until(NotificationScreen.class);
        tap(toggle(R.string.FAVORITE_NOTIFICATION));
        back();
        until(StandaloneHomeScreen.class);
        // Switching off FAVORITE_NOTIFICATION drops both restaurant and r104, and keeps general
        // and region.
        assertEquals("{general=true, region=12}", tags());
        tap(root().findViewById(1));
        until(NotificationScreen.class);
        tap(toggle(R.string.RECEIVE_NOTIFICATION));
        // the restaurant switch is covered while all notifications are off
        assertTrue(((ViewGroup) toggle(R.string.FAVORITE_NOTIFICATION).getParent().getParent()).getChildAt(1).isShown());
        back();
        until(StandaloneHomeScreen.class);
        // Switching off RECEIVE_NOTIFICATION then drops general; only the region tag is left.
        assertEquals("{region=12}", tags());

        // Even with notifications switched off, an opened push still navigates: each key of the
        // data (restaurant, news, job, housing) leads to its own screen.
        push("{\"restaurant\":\"104\"}");
        assertEquals(104, until(RestoDetailScreen.class).getScreenFavourite().getModelId());
        push("{\"news\":\"1301\"}");
        NewsDetailScreen news = until(NewsDetailScreen.class);
        // The news screen is in front before its model is read, so the test lets a second pass
        // before it checks the id.
        run(1000);
        assertEquals(1301, news.getCurrentModel().getId());
        // "3001;3002" carries two job ids, which is why the result count below reads 2.
        push("{\"job\":\"3001;3002\"}");
        until(JobavizScreen.class);
        assertShown("2" + string(R.string.MESSANGE_RESULT));
        assertShown("CDD-1 mois-8 h/semaine-11,65 €");
        assertShown("Mission-2 mois-12 h/semaine-12,65 €");
        push("{\"housing\":\"3050\"}");
        until(LokavizScreen.class);
        assertShown("1" + string(R.string.MESSANGE_RESULT));
        assertShown("Studio/T1-12 m²-Meublé");
    }

    @Test
    public void sharingComposesAnEmailReportsTheSocialFailureAndRatingOpensTheStore() throws Exception {
        // Three launches are counted before the first start; the test then expects a rating dialog
        // on the region home at its end.
        CROUSPreferences preferences = CROUSPreferences.getPreferences();
        for (int i = 0; i < 3; i++) {
            preferences.incrementLaunchCount();
        }
        start();
        // A second tap on the app's icon while its process lives: one chooser, one store still.
        Host.launch();
        until(StandaloneHomeScreen.class);
        tap(text("Menu"));
        until(RestoDetailScreen.class);
        // Share opens the share choices; the mail button starts a chooser that run keeps in
        // intents, and the e-mail itself is the chooser's EXTRA_INTENT.
        tap(root().findViewById(Res.id.BUTTON_SHARE));
        tap(root().findViewById(Res.id.BUTTON_MAIL));
        // Exactly one intent, even after the second launch, shows that the relaunch started
        // nothing external.
        assertEquals(1, intents.size());
        Intent email = intents.remove(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals(string(R.string.SEND_EMAIL_SUBJECT), email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is SHARE_RESTO followed by the restaurant's name and its link.
        assertEquals(string(R.string.SHARE_RESTO) + "Resto U Nord https://crous-raltafen.example/r/104", email.getStringExtra(Intent.EXTRA_TEXT));

        tap(root().findViewById(Res.id.BUTTON_FACEBOOK));
        // The social button shows LINKED_NOT_SHARED.
        assertShown(string(R.string.LINKED_NOT_SHARED));

        // The home of a region, reached from a screen that offers the change of Crous, asks for a rating.
        push("{\"news\":\"1301\"}");
        until(NewsDetailScreen.class);
        tap(root().findViewById(2));
        until(ChangeCrousScreen.class);
        tap(text(string(R.string.CHOICE_CROUS)));
        // The regions are listed in an alert dialog; the item clicked is found by its label
        // "Raltafen" rather than by a fixed position.
        ShadowAlertDialog regions = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        regions.clickOnItem(Arrays.asList(regions.getItems()).indexOf("Raltafen"));
        until(HomeScreen.class);
        // The rating dialog's BUTTON_RATE starts an intent whose data is the store URL from
        // OpenURLEvent.
        tap(text(dialogRoot(), string(R.string.BUTTON_RATE)));
        assertEquals(1, intents.size());
        assertEquals(Uri.parse(OpenURLEvent.getStoreUrl()), intents.get(0).getData());
    }

    @Test
    public void helpCreditsFromTheServerMapAndItinerary() throws Exception {
        // Set before start, so the credits page is fetched from the server's /files/ path.
        System.setProperty("crous.credits.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/files/");
        start();
        tap(text("Infos"));
        RestoMoreDetailScreen info = until(RestoMoreDetailScreen.class);
        Restaurant restaurant = (Restaurant) info.getCurrentModel();
        tap(root().findViewById(Res.id.BUTTON_MAP));
        until(MapScreen.class);
        // The map screen puts the restaurant's title on the activity.
        assertEquals(restaurant.getTitle(), Host.activity().getTitle().toString());
        back();
        until(RestoMoreDetailScreen.class);
        tap(root().findViewById(Res.id.BUTTON_DIRECTION));
        // The directions intent carries "lat,lon (title)" in its daddr query parameter; run caught
        // it in intents.
        assertEquals(restaurant.getLatitude() + "," + restaurant.getLongitude() + " (" + restaurant.getTitle() + ")",
                intents.get(0).getData().getQueryParameter("daddr"));
        back();
        until(StandaloneHomeScreen.class);

        push("{\"news\":\"1301\"}");
        until(NewsDetailScreen.class);
        tap(root().findViewById(Res.id.BUTTON_HELP));
        until(HelpScreen.class);
        assertShown(string(R.string.HELP_LOCALISATION_CONTENT));
        tap(root().findViewById(Res.id.BUTTON_CREDITS));
        until(CreditsScreen.class);
        // Lets the page loading finish before the WebView's last data is read.
        run(1000);
        assertTrue(creditsPage().contains("servie par le serveur"));
        // Without the page on the server, the bundled one.
        System.setProperty("crous.credits.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/files/none/");
        back();
        tap(root().findViewById(Res.id.BUTTON_CREDITS));
        until(CreditsScreen.class);
        run(1000);
        assertTrue(creditsPage().contains("Crous Mobile : les restaurants"));
    }

    @Test
    public void distancesInWholeKilometresAndAnalyticsTraces() throws Exception {
        start();
        // 1.6 km and 2.8 km from the fix, nearest first
        List<TextView> rows = new ArrayList<>();
        // Rows are gathered in view tree order, which is their display order.
        texts(root(), " km", rows);
        // 1.6 km shows as "1 km" and 2.8 km as "2 km", so distances are cut down to whole
        // kilometres, not rounded.
        assertEquals("1 km", rows.get(0).getText().toString());
        assertEquals("2 km", rows.get(1).getText().toString());
        tap(text("Menu"));
        until(RestoDetailScreen.class);
        tap(root().findViewById(Res.id.BUTTON_BOOKMARK));
        tap(root().findViewById(Res.id.BUTTON_SHARE));
        tap(root().findViewById(Res.id.BUTTON_MAIL));
        List<String> traces = new ArrayList<>();
        for (Map<String, String> hit : sentHits()) {
            // "&ea" and "&el" are the event action and event label parameters of each Google
            // Analytics hit.
            traces.add(hit.get("&ea") + " " + hit.get("&el"));
        }
        // Passing traces.toString() as the message lists every trace when the check fails.
        assertTrue(traces.toString(), traces.contains("ScreenDisplayed " + string(R.string.RESTO)));
        assertTrue(traces.toString(), traces.contains("Favourite Resto U Nord"));
        assertTrue(traces.toString(), traces.contains("ShareEmail Resto U Nord"));
    }

    @Test
    public void refusedLocationShowsTheLocationDialogThenGoesOn() {
        // Built directly rather than through Host.launch, so that the permission request can be
        // answered by hand.
        Robolectric.buildActivity(CrousMobileActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = null;
        // Polls up to 50 rounds of run(200), about ten seconds of looper time, for the permission
        // request.
        for (int i = 0; i < 50 && asked == null; i++) {
            run(200);
            asked = shadowOf(Host.activity()).getLastRequestedPermission();
        }
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Both grant results are DENIED, so the location error dialog is shown; its OK leads on to
        // the region choice.
        Host.activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        run(1000);
        assertNotNull(text(dialogRoot(), string(R.string.LOCATION_ERROR_CONTENT)));
        tap(text(dialogRoot(), string(R.string.OK)));
        until(ChangeRegionScreen.class);
    }

    /** The tags the push stand-in keeps for this device. */
    private static String tags() {
        Map<String, String> tags = new TreeMap<>();
        // The map is read as soon as getTags returns, so the result holds only what the callback
        // has added by then.
        OneSignal.getTags(json -> json.keys().forEachRemaining(key -> tags.put(key, json.optString(key))));
        return tags.toString();
    }

    /** A push the user opens, then "See" in the app's dialog. */
    private void push(String data) throws Exception {
        // The JSON becomes the payload's additionalData, which decides the screen opened once SEE
        // is tapped.
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.additionalData = new JSONObject(data);
        OneSignal.deliver(notification, true);
        // Gives the app's dialog time to appear before its SEE button is looked for.
        run(500);
        tap(text(dialogRoot(), string(R.string.SEE)));
    }

    /** The ON/OFF switch of a row of the notification screen. */
    private static View toggle(int label) {
        ViewGroup row = (ViewGroup) text(string(label)).getParent();
        // The switch sits three levels down, each time at the first child, below the row that
        // holds the label.
        return ((ViewGroup) ((ViewGroup) row.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    /** The hits the analytics stand-in kept. */
    private static List<Map<String, String>> sentHits() throws Exception {
        // Both fields are read by reflection: the static tracker of GAEventManager (hence
        // get(null)), then its nativeTracker.
        Field tracker = GAEventManager.class.getDeclaredField("tracker");
        tracker.setAccessible(true);
        Field nativeTracker = GATracker.class.getDeclaredField("nativeTracker");
        nativeTracker.setAccessible(true);
        return ((Tracker) nativeTracker.get(tracker.get(null))).getSentHits();
    }

    private void back() {
        // The 500 ms run lets the back transition finish before the next lookup.
        Host.activity().onBackPressed();
        run(500);
    }

    private static String creditsPage() {
        // Returns the last data handed to loadDataWithBaseURL on the first WebView found in the
        // window.
        return shadowOf(find(root(), WebView.class)).getLastLoadDataWithBaseURL().data;
    }

    private static View favouritesPane() {
        return root().findViewById(com.evradex.app.R.id.neomad_slide_right_screen);
    }

    private static <T> T find(View v, Class<T> type) {
        // Depth-first, parent before children; the first match wins and null means none.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    // ---- the host: a person's finger and eyes, and Android's part ----

    /** The first start: the zone is chosen in its region, and the home opens on it. */
    private void start() {
        Host.launch();
        until(ChangeRegionScreen.class);
        // Picks the region, then the zone, exactly as a user would on a first start.
        tap(text("Raltafen"));
        until(ChangeZoneScreen.class);
        tap(text("Campus Nord"));
        until(StandaloneHomeScreen.class);
        // Favourites left by an earlier test in the same file are removed as the app removes one.
        for (Object favourite : favourites()) {
            // The RESPONSE_CHANGE_EVENT for a stored favourite is the same event the bookmark
            // toggle sends to remove one.
            FileStorageManager.getInstance().onReceiveEvent(new FavouriteEvents(favourite, FavouriteEvents.RESPONSE_CHANGE_EVENT));
        }
    }

    private static Vector favourites() {
        return FileStorageManager.getInstance().getFavouriteLists();
    }

    private static String string(int id) {
        return ResManager.getString(id);
    }

    /** Android's part while time passes: frames are drawn (animations move on), finished activities are destroyed. */
    private void run(long ms) {
        // Loops until the uptime clock passes the end; each round idles the main looper for 50 ms
        // of its clock, so run(1000) is about twenty rounds.
        for (long end = SystemClock.uptimeMillis() + ms; SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Every started activity is drained: the app's own ScreenActivity is built and set up
            // for real, and any other intent is kept for the tests to inspect.
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(ScreenActivity.class.getName())) {
                    Robolectric.buildActivity(ScreenActivity.class, intent).setup();
                } else {
                    intents.add(intent);
                }
            }
            try {
                // This real pause gives other threads, such as the local server's, time to answer
                // between looper rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than letting the loop go on silently.
                throw new AssertionError(e);
            }
            View window = root();
            // Only a laid-out window is drawn, because Bitmap.createBitmap rejects a zero width or
            // height.
            if (window.getWidth() > 0) {
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            }
            // As Android does: the top activity runs, those below it stop, finished ones are destroyed.
            Activity top = null;
            for (Activity a : activities) {
                // Ends on the last activity in creation order that is not finishing, or null if
                // every one is finishing.
                top = a.isFinishing() ? top : a;
            }
            // Iterates over a copy, because performDestroy fires onActivityDestroyed, which
            // removes the activity from activities.
            for (Activity a : new ArrayList<>(activities)) {
                if (a == top) {
                    if (!started.contains(a)) {
                        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performRestart", ClassParameter.from(boolean.class, true));
                    }
                    if (!resumed.contains(a)) {
                        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performResume", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "top"));
                    }
                    continue;
                }
                // Below the top, the steps keep Android's order: pause if resumed, stop if
                // started, then destroy only if finishing.
                if (resumed.contains(a)) {
                    ReflectionHelpers.callInstanceMethod(Activity.class, a, "performPause");
                }
                if (started.contains(a)) {
                    ReflectionHelpers.callInstanceMethod(Activity.class, a, "performStop", ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "below"));
                }
                if (a.isFinishing()) {
                    ReflectionHelpers.callInstanceMethod(Activity.class, a, "performDestroy");
                }
            }
        }
    }

    /** The screen in front, once loaded: the middle screen of a slide screen, else the root controller's. */
    private <T> T until(Class<T> screenClass) {
        Object current = null;
        // Up to 300 rounds of run(200), about a minute of looper time, before it gives up.
        for (int i = 0; i < 300; i++) {
            current = CrousMobile.getInstance().getRootControler().getCurrent();
            if (current instanceof AbstractSlideScreen) {
                try {
                    // getMiddleScreen is not public on SlideScreen, so it is reached by
                    // reflection.
                    Method middle = SlideScreen.class.getDeclaredMethod("getMiddleScreen");
                    middle.setAccessible(true);
                    current = middle.invoke(current);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
            // A WaitDialog still current means the screen is loading, so it does not count as
            // being in front yet.
            if (screenClass.isInstance(current) && !(CrousMobile.getInstance().getRootController().getCurrentDialog() instanceof WaitDialog)) {
                return screenClass.cast(current);
            }
            run(200);
        }
        // The message names what was in front instead, to make a failure readable.
        throw new AssertionError("in front: " + current);
    }

    private static View root() {
        return Host.activity().getWindow().getDecorView();
    }

    private static View dialogRoot() {
        // The most recent dialog created, as recorded by ShadowDialog.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static TextView text(String text) {
        return text(root(), text);
    }

    private static TextView text(View in, String text) {
        List<TextView> found = new ArrayList<>();
        texts(in, text, found);
        // Fails with the text when no shown TextView contains it.
        assertFalse("not shown: " + text, found.isEmpty());
        // An exact match is preferred; otherwise the first view in tree order whose text contains
        // it, such as "Menu" inside a longer label.
        for (TextView exact : found) {
            if (exact.getText().toString().equals(text)) {
                return exact;
            }
        }
        return found.get(0);
    }

    private static void texts(View v, String text, List<TextView> found) {
        // isShown needs the view and all its ancestors visible, so views on hidden pages are
        // skipped.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            found.add((TextView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), text, found);
        }
    }

    private static void assertShown(String text) {
        // The assertion lives in text(), which fails when nothing matches.
        text(text);
    }

    /** A finger on the view: a click, else down and up on the first view from it outwards that takes the touch. */
    private void tap(Object target) {
        View v = (View) target;
        View clickable = v;
        // Climbs from the target to the nearest ancestor with a click listener, because labels
        // often sit inside a clickable row.
        while (clickable != null && !clickable.hasOnClickListeners()) {
            clickable = clickable.getParent() instanceof View ? (View) clickable.getParent() : null;
        }
        if (clickable != null) {
            clickable.performClick();
        } else {
            long t = SystemClock.uptimeMillis();
            // Without any listener, the ACTION_DOWN goes to each view outward until one takes it;
            // that same view gets the ACTION_UP 50 ms later, at point (1,1).
            while (!v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0))) {
                v = (View) v.getParent();
            }
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        // Every tap is followed by a second of run, so the screen it leads to can settle.
        run(1000);
    }
}
