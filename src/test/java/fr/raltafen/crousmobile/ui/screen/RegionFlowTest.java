/*
 * Runs the app with crous.flow set to "region" against a local HTTP server from WebApiServer:
 * region choice through the chooser or map links, the home's headlines, menus and features, and
 * screens opened from favourites and pushes. The current screen is read as the middle screen of
 * the current SlideScreen, reached by reflection, and until() polls for it. Expected texts come
 * from the app's resources through ResManager. Taps go in as DOWN/UP touch events at a view's
 * centre and return the activity they started, if any, so outgoing dial, web and mail intents can
 * be checked. setUp sets both system properties and tearDown clears the flow, so later tests get
 * the default flow.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.viewpager.widget.ViewPager;

import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.app.SlideScreen;
import com.evradex.json.JSONObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.Host;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.FeatureStyle;
import fr.raltafen.crousmobile.service.NotificationManager;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.screen.home.HomeScreen;
import fr.raltafen.crousmobile.ui.screen.house.HouseSpecificDetailScreen;
import fr.raltafen.crousmobile.ui.screen.house.HousesDetailScreen;
import webapi.WebApiServer;

/** The region flow and the home's features, through the app's screens against the web API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegionFlowTest {
    /**
     * A new server per test, started in setUp and stopped in tearDown.
     */
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = WebApiServer.start(0);
        // Selects the region flow for this test's launches; tearDown clears it.
        System.setProperty("crous.flow", "region");
        System.setProperty("crous.api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/v1");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("crous.flow");
    }

    @Test
    public void splashLeadsThroughRegionChoiceToItsHome() throws Exception {
        // A new install: the region flow's start asks for a region.
        Host.launch();
        Host.until(ChangeCrousScreen.class);
        Host.run(1000);
        // A map link with a code the server does not know must bring up the not-available dialog;
        // OK closes it before the chooser is used.
        mapLink("nowhere");
        assertNotNull(findText(dialog(), str(R.string.REGION_NOT_AVAILABLE)));
        tap(dialog(), str(R.string.OK));
        assertEquals(1, choose("Raltafen").getRegion().getId());
        // The navigation offers the region choice again; a link of the map page gives the code.
        tapMenu(str(R.string.CHANGE_CROUS));
        Host.until(ChangeCrousScreen.class);
        Host.run(1000);
        // A map link with a known code selects that region (id 2) and stores its code in the
        // preferences.
        mapLink("poitiers");
        assertEquals(2, until(HomeScreen.class).getRegion().getId());
        assertEquals("poitiers", CROUSPreferences.getPreferences().getSelectedRegionCode());
        // Next start: the stored region's splash has expired, so its home comes straight on.
        Host.launch();
        Host.until(SplashScreen.class);
        // No region choice comes up in between: the stored region leads from the splash straight
        // to its home.
        assertEquals(2, until(HomeScreen.class).getRegion().getId());
        // With a current splash, the advertising leads on to the zone choice (it needs a zone).
        tapMenu(str(R.string.CHANGE_CROUS));
        Host.until(ChangeCrousScreen.class);
        choose("Raltafen");
        Host.launch();
        Host.until(AdvertisingSplash.class);
        Host.until(ChangeRegionScreen.class);
    }

    @Test
    public void homeShowsHeadlinesFeaturesAndTutorial() throws Exception {
        home("Raltafen");
        ViewPager pager = find(decor(), ViewPager.class);
        // The home pager holds one page per headline, here 4.
        assertEquals(4, pager.getAdapter().getCount());
        int page = pager.getCurrentItem();
        // After 3.5 s the pager has moved by itself to another headline.
        Host.run(3500);
        assertNotEquals(page, pager.getCurrentItem());
        // First launch: the tutorial is offered.
        tap(dialog(), str(R.string.BUTTON_TUTORIAL_CANCEL));
        tapMenu(str(R.string.STUDENT_GUIDES_TITLE));
        until(GuideListScreen.class);
        Host.activity().onBackPressed();
        until(HomeScreen.class);
        // Back to the first headline without animation, so its title is on screen; findText only
        // accepts texts with a visible rect.
        pager.setCurrentItem(0, false);
        Host.run(300);
        tap(decor(), "Rentrée : les restaurants ouvrent lundi");
        until(NewsListScreen.class);
        // For each FeatureStyle the test goes back to the home, taps the feature's label, and
        // waits for the screen class it declares.
        for (FeatureStyle feature : FeatureStyle.values()) {
            Host.activity().onBackPressed();
            until(HomeScreen.class);
            tap(decor(), str(feature.getTextId()));
            until(feature.getNextScreen());
        }
    }

    @Test
    public void homeWithoutOnlineServicesOrGuidesAndRatingFromTheThirdLaunch() throws Exception {
        // Two launches are counted beforehand, so the rating dialog is expected on this start.
        CROUSPreferences.getPreferences().incrementLaunchCount();
        CROUSPreferences.getPreferences().incrementLaunchCount();
        home("Limoges");
        assertNotNull(findText(dialog(), str(R.string.RATE_DIALOG_TITLE)));
        tap(dialog(), str(R.string.BUTTON_LATER));
        // This region has no guides, so the menu item is absent.
        assertNull(findMenu(str(R.string.STUDENT_GUIDES_TITLE)));
        tap(decor(), str(FeatureStyle.ONLINE_SERVICES.getTextId()));
        Host.run(500);
        // Tapping online services opens nothing here, so the home stays the middle screen.
        assertTrue(middle() instanceof HomeScreen);
    }

    @Test
    public void restaurantsOfTheRegionHaveATabPerZone() throws Exception {
        home("Raltafen");
        tap(decor(), str(FeatureStyle.RESTAURANTS.getTextId()));
        until(RestoListScreen.class);
        ViewPager tabs = find(decor(), ViewPager.class);
        // One tab for all restaurants plus one per zone.
        assertEquals(3, tabs.getAdapter().getCount());
        assertEquals(str(R.string.All), tabs.getAdapter().getPageTitle(0));
        assertNotNull(findText(decor(), "Resto U Centre"));
        tap(decor(), "Campus Nord");
        // The tab change scrolls the pager; drawing frames lets the scroll finish before
        // visibility is checked.
        frames();
        assertNotNull(findText(decor(), "Resto U Nord"));
        // The Centre restaurant is not in the Nord tab, and findText ignores views outside the
        // visible area.
        assertNull(findText(decor(), "Resto U Centre"));
    }

    @Test
    public void houseDetailOffersItsAvailableItems() throws Exception {
        home("Raltafen");
        tap(decor(), str(FeatureStyle.HOUSE.getTextId()));
        until(HousesListScreen.class);
        assertEquals(4, find(decor(), ViewPager.class).getAdapter().getCount());
        tap(decor(), "Résidence Val d'Orme");
        until(HousesDetailScreen.class);
        // This house has no virtual visit, booking or troubleshooting link.
        assertNull(findText(decor(), str(R.string.VISITE_HOUSE_TITLE)));
        assertNotNull(findText(decor(), str(R.string.PRENDRE_HOUSE_TITLE)));
        tap(decor(), str(R.string.INFORMATIONS_HOUSE_TITLE));
        until(HouseSpecificDetailScreen.class);
        String html = shadowOf(find(decor(), android.webkit.WebView.class)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("propose des studios") && html.contains("Accueil de la résidence"));
        Host.activity().onBackPressed();
        until(HousesDetailScreen.class);
        tap(decor(), str(R.string.SERVICES_HOUSE_TITLE));
        until(HouseSpecificDetailScreen.class);
        assertTrue(shadowOf(find(decor(), android.webkit.WebView.class)).getLastLoadDataWithBaseURL().data.contains("Laverie"));
        Host.activity().onBackPressed();
        until(HousesDetailScreen.class);
        tap(decor(), str(R.string.HORAIRES_HOUSE_TITLE));
        until(HouseSpecificDetailScreen.class);
        assertNotNull(findText(decor(), "Lundi au vendredi, 9h-12h et 14h-17h"));
        Host.activity().onBackPressed();
        until(HousesDetailScreen.class);
        // tap() returns the activity the tap started; the phone line gives a DIAL intent with the
        // tel: number.
        Intent dial = tap(decor(), str(R.string.TELEPHONE_HOUSE_TITLE));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0500001603", dial.getDataString());
        assertEquals("https://crous-raltafen.example/residences/603", tap(decor(), str(R.string.INTERNET_HOUSE_TITLE)).getDataString());
        // The started intent carries the mail intent in EXTRA_INTENT, where the address list is
        // read.
        Intent mail = tap(decor(), str(R.string.MAIL_HOUSE_TITLE)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("residence603@crous-raltafen.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void scholarshipsAndAidsWithTheirContents() throws Exception {
        home("Raltafen");
        tap(decor(), str(FeatureStyle.SCHOLARSHIPS.getTextId()));
        until(ScolarshipScreen.class);
        assertNotNull(findText(decor(), "Bourse de mobilité"));
        // The aids tab replaces the scholarships list, so the mobility scholarship is no longer
        // visible.
        tap(decor(), str(R.string.AIDES));
        assertNotNull(findText(decor(), "Aide au logement"));
        assertNull(findText(decor(), "Bourse de mobilité"));
        tap(decor(), str(R.string.BOURSES));
        tap(decor(), "Bourse sur critères sociaux");
        until(ScolarshipDetailScreen.class);
        Host.run(500);
        assertNotNull(findText(decor(), "Montants"));
        tap(decor(), str(R.string.INFO));
        until(WebScreen.class);
        // pageLoaded() reports the page fully loaded and returns the URL the web screen last
        // loaded.
        assertEquals("https://crous-raltafen.example/bourses/conditions", pageLoaded());
        Host.activity().onBackPressed();
        until(ScolarshipDetailScreen.class);
        Host.activity().onBackPressed();
        until(ScolarshipScreen.class);
        tap(decor(), str(R.string.BUTTON_SIMULATOR));
        until(WebScreen.class);
        assertEquals("http://scholarship-simulator.example/static/simulateur/", pageLoaded());
        Host.activity().onBackPressed();
        until(ScolarshipScreen.class);
        // No contents for this one: the 404 reads "not communicated".
        tap(decor(), "Bourse de mobilité");
        until(ScolarshipDetailScreen.class);
        Host.run(500);
        assertNotNull(findText(decor(), str(R.string.NOT_COMMUNICATED)));
    }

    @Test
    public void favouriteAndPushOpenScreensOfTheRegion() throws Exception {
        home("Raltafen");
        tap(dialog(), str(R.string.BUTTON_TUTORIAL_CANCEL));
        tap(decor(), str(FeatureStyle.RESTAURANTS.getTextId()));
        until(RestoListScreen.class);
        View bookmark = null;
        // The bookmark is found by id among the shown ImageButtons; if several match, the last one
        // wins.
        for (View b : findAll(decor(), android.widget.ImageButton.class, new java.util.ArrayList<>())) {
            if (b.getId() == fr.raltafen.crousmobile.Res.id.BUTTON_BOOKMARK) bookmark = b;
        }
        tap(decor(), bookmark);
        // The favourite opens from the right pane into a new slide screen of the region.
        tapMenu(str(R.string.FAVOURITE));
        frames();
        // Kept to check that the favourite opens a new RestoListScreen instance, not this one.
        Screen list = middle();
        tap(decor(), str(R.string.RESTO));
        assertNotSame(list, until(RestoListScreen.class));
        assertEquals(1, ((RestoListScreen) middle()).getRegion().getId());
        // An opened push names its region (cached by the region flow) and the news to show.
        NotificationManager.getInstance().notificationOpened(null, new JSONObject("{\"region\":\"2\",\"news\":1210}"));
        Host.run(300);
        // The push shows a dialog first; its "see" button opens the news detail.
        tap(dialog(), str(R.string.SEE));
        assertEquals(2, until(NewsDetailScreen.class).getRegion().getId());
        // Opening the push also switches the stored region to the one it names.
        assertEquals("poitiers", CROUSPreferences.getPreferences().getSelectedRegionCode());
    }

    private static HomeScreen home(String regionName) {
        // Each test starts from a launch that ends on the region choice, since the region flow has
        // no region stored yet.
        Host.launch();
        Host.until(ChangeCrousScreen.class);
        return choose(regionName);
    }

    /** Picks the region from the phone's chooser, once the regions are there. */
    private static HomeScreen choose(String regionName) {
        AlertDialog chooser = null;
        // Regions come from the server, so the choice button is tapped again, up to 50 times,
        // until an AlertDialog with a list is showing.
        for (int i = 0; i < 50 && (chooser == null || chooser.getListView() == null); i++) {
            tap(decor(), str(R.string.CHOICE_CROUS));
            chooser = ShadowAlertDialog.getLatestAlertDialog();
        }
        CharSequence[] items = shadowOf(chooser).getItems();
        for (int i = 0; i < items.length; i++) {
            // Every item equal to the name is clicked; then the home of that region is awaited.
            if (items[i].toString().equals(regionName)) {
                shadowOf(chooser).clickOnItem(i);
            }
        }
        return until(HomeScreen.class);
    }

    /** A link of the region map page, as the web view hands it on. */
    private static void mapLink(String code) {
        android.webkit.WebView map = find(decor(), android.webkit.WebView.class);
        // Calls the web view client directly with a map page URL ending in the code, as the web
        // view does when a link in the page is followed.
        shadowOf(map).getWebViewClient().shouldOverrideUrlLoading(map, "https://webservices-v2.app.example/carte-regions/" + code);
        Host.run(300);
    }

    /** The web view reports its page loaded, as a browser engine would; returns its URL. */
    private static String pageLoaded() {
        android.webkit.WebView web = find(decor(), android.webkit.WebView.class);
        // A progress of 100 is what a browser engine reports once the page is loaded.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        Host.run(300);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The screen in the middle of the current slide screen, else the current screen. */
    private static Screen middle() throws Exception {
        Screen current = CrousMobile.getInstance().getRootControler().getCurrent();
        if (!(current instanceof SlideScreen)) {
            return current;
        }
        // getMiddleScreen is not public, so it is called through reflection.
        Method middle = SlideScreen.class.getDeclaredMethod("getMiddleScreen");
        middle.setAccessible(true);
        return (Screen) middle.invoke(current);
    }

    private static <T> T until(Class<T> screenClass) {
        try {
            for (int i = 0; i < 300; i++) {
                if (screenClass.isInstance(middle())) {
                    // Once the screen is there, 500 ms more let it finish loading before it is
                    // returned.
                    Host.run(500);
                    return screenClass.cast(middle());
                }
                Host.run(100);
            }
            // AssertionError is an Error, not an Exception, so this one and the one from the loop
            // pass the catch unchanged; only reflection failures get wrapped.
            throw new AssertionError("shown: " + middle());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Draws the window a few times, so that scrolling (pager pages) goes on as on a display. */
    private static void frames() {
        // A bitmap the size of the decor view; each draw runs computeScroll on the views, which
        // moves a scrolling pager on one step.
        Bitmap bitmap = Bitmap.createBitmap(decor().getWidth(), decor().getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 10; i++) {
            decor().draw(new Canvas(bitmap));
            Host.run(100);
        }
    }

    private static String str(int id) {
        // Resolves resource ids through the app's ResManager, giving the same strings the screens
        // show.
        return ResManager.getString(id);
    }

    private static View decor() {
        return Host.activity().getWindow().getDecorView();
    }

    private static View dialog() {
        // The latest dialog, whether or not it is still showing.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void tapMenu(String title) {
        findMenu(title).performClick();
        // The click handler runs inside performClick; 300 ms let the next screen come up.
        Host.run(300);
    }

    private static View findMenu(String title) {
        for (ActionMenuItemView item : findAll(decor(), ActionMenuItemView.class, new java.util.ArrayList<>())) {
            if (title.contentEquals(item.getItemData().getTitle())) {
                return item;
            }
        }
        return null;
    }

    /** A finger's tap on the text shown in the window of root; returns the activity it starts, if any. */
    private static Intent tap(View root, String text) {
        // Fails with the wanted text as message when no visible view shows it.
        View v = findText(root, text);
        assertNotNull(text, v);
        return tap(root, v);
    }

    private static Intent tap(View root, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        // Runs the main looper so click handlers have run before the started activity is read;
        // peek leaves it in the queue.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Host.run(300);
        return started;
    }

    private static View findText(View root, String text) {
        for (TextView v : findAll(root, TextView.class, new java.util.ArrayList<>())) {
            // Only texts with part of their rect on screen count, compared with contentEquals
            // since getText may be styled.
            if (v.getGlobalVisibleRect(new Rect()) && text.contentEquals(v.getText())) {
                return v;
            }
        }
        return null;
    }

    private static <T> T find(View root, Class<T> type) {
        java.util.List<T> all = findAll(root, type, new java.util.ArrayList<>());
        // The first match in pre-order, that is, in drawing order; null if none.
        return all.isEmpty() ? null : all.get(0);
    }

    private static <T> java.util.List<T> findAll(View v, Class<T> type, java.util.List<T> out) {
        // Descends into every child, even under hidden views, but adds only views that are shown.
        if (type.isInstance(v) && v.isShown()) {
            out.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            findAll(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }
}
