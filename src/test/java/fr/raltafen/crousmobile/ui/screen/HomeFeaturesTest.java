/*
 * Drives the app's screens under Robolectric against a local HTTP server from WebApiServer, whose
 * port reaches the app through the crous.api.base system property set before each test. Each test
 * starts at a region's home through home(), opens features from there, and checks the texts,
 * lists, web pages and outgoing intents that result. Helpers poll with Host.run in bounded loops
 * (until, shows, detail, started) so that network answers and screen changes have time to land.
 * Views are found by walking the shown view tree of the activity or of the latest dialog. Taps go
 * in as DOWN/UP touch events at a view's centre, so the app's own touch handling runs.
 */
package fr.raltafen.crousmobile.ui.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.core.content.FileProvider;

import com.evradex.app.ScreenActivity;
import com.evradex.io.file.File;
import com.evradex.io.file.FileStorage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.Host;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.FeatureStyle;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.persistence.DocumentStorageManager;
import fr.raltafen.crousmobile.ui.screen.base.AbstractDetailScreen;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSlideScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;
import fr.raltafen.crousmobile.ui.screen.home.HomeScreen;
import fr.raltafen.crousmobile.utils.DateUtils;
import webapi.WebApiServer;

/** The home's features of a region, through the app's screens against the web API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeaturesTest {
    /**
     * A new server per test, started in setUp and stopped in tearDown, so each test gets a fresh
     * port and fresh server state.
     */
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the next line reads the chosen port back so the
        // app's API base points at this server.
        server = WebApiServer.start(0);
        System.setProperty("crous.api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/v1");
    }

    @After
    public void tearDown() {
        // Delay 0 stops the server at once, before the next test starts its own.
        server.stop(0);
    }

    @Test
    public void housingOffersPageOnScrollSearchAndOpen() {
        home(1, "raltafen", "Raltafen").onFeatureClicked(FeatureStyle.LOKAVIZ.getNextScreen());
        until(LokavizScreen.class);
        shows("41 résultat(s)");
        // Only the first page of 20 of the 41 offers is in the adapter; scrollToEnd makes the list
        // load the remaining pages until the count reaches 41.
        assertEquals(20, list().getAdapter().getCount());
        scrollToEnd();
        assertEquals(41, list().getAdapter().getCount());

        click("Rechercher");
        until(LokavizSearchScreen.class);
        click("Indépendant");
        click("Rechercher");
        until(LokavizScreen.class);
        shows("11 résultat(s)");
        assertEquals(11, list().getAdapter().getCount());

        click("Studio/T1-12 m²-Meublé");
        until(WebScreen.class);
        // Gives the web view time to receive its URL before webUrl() reads the last loaded one.
        Host.run(300);
        assertEquals("https://lokaviz.example/annonces/3050", webUrl());
    }

    @Test
    public void jobOffersSearchByContractOrEmptyField() {
        home(1, "raltafen", "Raltafen").onFeatureClicked(FeatureStyle.JOBAVIZ.getNextScreen());
        until(JobavizScreen.class);
        shows("42 résultat(s)");

        search("CDI");
        shows("14 résultat(s)");
        // A criterion that matches no offer must give both the zero-result label and an empty
        // adapter.
        search("Médical et social");
        shows("0 résultat(s)");
        assertEquals(0, list().getAdapter().getCount());
    }

    @Test
    public void wiziksByDistanceOnlineServicesAndServices() throws Exception {
        home(1, "raltafen", "Raltafen").onFeatureClicked(FeatureStyle.WIZIK.getNextScreen());
        until(WizikListScreen.class);
        shows("Soirée jeux");
        List<String> texts = texts();
        // The events are listed by distance, so the cooking workshop must come before the games
        // night in drawing order.
        assertTrue(texts.indexOf("Atelier cuisine") < texts.indexOf("Soirée jeux"));
        click("Tournoi de badminton");
        // Tapping an event leaves the app's screens; started() returns the VIEW intent for the
        // event page, skipping intents aimed at ScreenActivity.
        Intent opened = started();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://crous-raltafen.example/wizik/1500", opened.getDataString());

        // The back action returns to the home, and until() waits for it before the next feature is
        // opened from it.
        top().onBackAction();
        until(HomeScreen.class).onFeatureClicked(FeatureStyle.ONLINE_SERVICES.getNextScreen());
        until(OnlineServicesListScreen.class);
        shows("Paiement en ligne");
        click("Paiement en ligne");
        until(WebScreen.class);
        Host.run(300);
        assertEquals("https://crous-raltafen.example/paiement", webUrl());

        // open() reuses the region of the screen on top, so the services list belongs to the same
        // region as the previous screens.
        open(ScreenType.SERVICES_LIST, new AppParam());
        until(ServicesListScreen.class);
        shows("Bureau des bourses");
        click("Bureau des bourses");
        // detail() waits until the pager has pages; only then is the current model's id read.
        assertEquals(702, detail(ServicesDetailScreen.class).getCurrentModel().getId());
        assertTrue(pages().toString().contains("Aide pour le dossier de bourse."));
    }

    @Test
    public void newsHeadlinesAndCulture() {
        home(1, "raltafen", "Raltafen");
        shows("Rentrée : les restaurants ouvrent lundi");
        click("Rentrée : les restaurants ouvrent lundi");
        until(NewsListScreen.class);
        shows("Horaires d'été");
        click("Horaires d'été");
        assertEquals(1300, detail(NewsDetailScreen.class).getCurrentModel().getId());
        assertTrue(pages().toString().contains("Horaires d'été."));

        // The headline detail is opened directly by model id with cacheOnly set, as open() does
        // for favourites and notifications; the home shown earlier in this test loaded the
        // headlines.
        AppParam headline = new AppParam();
        headline.setModelId(1201);
        headline.setCacheOnly(true);
        open(ScreenType.HEADLINE_DETAIL, headline);
        assertEquals(1201, detail(HeadlineDetailScreen.class).getCurrentModel().getId());
        assertTrue(pages().toString().contains("Nouvelle résidence au Val d'Orme."));

        open(ScreenType.CULTURE_LIST, new AppParam());
        until(CultureListScreen.class);
        shows("Exposition photo");
        click("Exposition photo");
        assertEquals("Exposition photo", detail(CultureDetailScreen.class).getCurrentModel().getTitle());
        assertTrue(pages().toString().contains("Exposition photo : entrée libre."));
    }

    @Test
    public void guidesDownloadTheirPdfOrOpenTheCatalogue() throws Exception {
        home(1, "raltafen", "Raltafen");
        // Must run before the guide is downloaded, so that the PDF is written under this test's
        // external dir and the FileProvider URI checked at the end resolves against it.
        newProcessDocumentDirs();
        menu("Guides étudiants");
        until(GuideListScreen.class);
        shows("Catalogue des résidences");
        click("Catalogue des résidences");
        assertEquals("https://crous-raltafen.example/residences/catalogue", started().getDataString());

        // A device with a PDF viewer; the storage permission is refused, then granted.
        ComponentName viewer = new ComponentName("org.example.pdf", "org.example.pdf.Viewer");
        // Registers an activity that takes ACTION_VIEW with CATEGORY_DEFAULT and the PDF type, so
        // the app finds a viewer when it resolves its intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("application/pdf");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
        click("Guide de l'étudiant");
        // With the permission refused, the app shows a dialog with the no-viewer message instead
        // of starting the viewer.
        answerPermissions(PackageManager.PERMISSION_DENIED);
        List<View> texts = dialogViews();
        assertTrue(texts.toString(), find(texts, "Aucune application ne peut ouvrir ce PDF.") != null);
        View ok = find(texts, "OK");
        // The OK text may sit in a view that does not take clicks; the walk goes up the parents to
        // the first clickable one.
        while (!ok.isClickable()) {
            ok = (View) ok.getParent();
        }
        ok.performClick();

        click("Guide de l'étudiant");
        // With the permission granted, answerPermissions also grants it in the shadow application,
        // so the download runs and the viewer intent comes out.
        answerPermissions(PackageManager.PERMISSION_GRANTED);
        Intent opened = started();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());
        // The URI is built from the app's fileprovider authority, the external_files root, and the
        // CROUS/pdf path under the ROOT that newProcessDocumentDirs set.
        assertEquals("content://fr.raltafen.crousmobile.fileprovider/external_files/CROUS/pdf/guide.pdf", opened.getDataString());
    }

    @Test
    public void foodTrucksLunchAndProximity() {
        home(1, "raltafen", "Raltafen").onFeatureClicked(FeatureStyle.FOOD_TRUCKS.getNextScreen());
        until(FoodTrucksScreen.class);
        // The distances are computed by the app from the device location, so the nearest truck
        // shows 0 Km.
        shows("Le Rouleur", "0 Km", "Camion Gourmand", "125 Km");
        // Side 1 is the map; in this environment the map cannot show, so its placeholder text is
        // expected.
        toggle(1);
        shows("Carte non disponible");

        top().onBackAction();
        until(HomeScreen.class).onFeatureClicked(FeatureStyle.MENU_LUNCH.getNextScreen());
        until(MenuLunchScreen.class);
        // From the end of lunch time on, the screen shows the next day's lunch (day 1 of the stand-in's menus).
        boolean nextDay = DateUtils.getTimeForLunch(Calendar.getInstance()).getTime() > System.currentTimeMillis() + 60000;
        shows(nextDay ? "Desserts : Mousse au chocolat" : "Desserts : Tarte aux pommes");
        ListAdapter dishes = list().getAdapter();
        // A header or footer wrapper is unwrapped so that the count and the SectionIndexer cast
        // below reach the app's own adapter.
        dishes = dishes instanceof WrapperListAdapter ? ((WrapperListAdapter) dishes).getWrappedAdapter() : dishes;
        // The count grows as each restaurant's menu answers; up to 50 rounds of 100 ms are given
        // for all 21 dishes.
        for (int i = 0; i < 50 && dishes.getCount() < 21; i++) {
            Host.run(100);
        }
        // The dishes of the three restaurants that have a menu today; the fourth answers 404.
        assertEquals(21, dishes.getCount());
        // Jumps to the first position of section 15 through the adapter's SectionIndexer; the
        // first text shown must then be a "Plats : " row.
        list().setSelection(((SectionIndexer) dishes).getPositionForSection(15));
        Host.run(300);
        assertTrue(texts().toString(), texts().get(0).startsWith("Plats : "));

        // Back closes the screen's wait dialog first while it is still up.
        for (int i = 0; i < 10 && !(top() instanceof HomeScreen); i++) {
            top().onBackAction();
            Host.run(300);
        }
        until(HomeScreen.class);
        // The proximity button is reached by its id on the decor view, not by a text.
        Host.activity().getWindow().getDecorView().findViewById(Res.id.BUTTON_PROXIMITY).performClick();
        until(ProximityScreen.class);
        shows("Restaurants", "Resto U Centre", "Logements");
        toggle(1);
        shows("Carte non disponible");
        toggle(0);
        shows("Resto U Centre");
    }

    @Test
    public void emptyListsUnknownRegionAndNoLocation() {
        // Limoges has no Wizik event and no restaurant within 15 km.
        home(3, "limoges", "Limoges").onFeatureClicked(FeatureStyle.WIZIK.getNextScreen());
        // The empty label must show instead of a list when the server has no events for this
        // region.
        until(WizikListScreen.class);
        shows("Aucun événement pour le moment.");
        top().onBackAction();
        until(HomeScreen.class).onFeatureClicked(FeatureStyle.MENU_LUNCH.getNextScreen());
        until(MenuLunchScreen.class);
        shows("Aucun restaurant ouvert à moins de 15 km.");

        // A region the server does not know: 404.
        AppParam unknown = new AppParam();
        unknown.setScreenType(ScreenType.HOME);
        Region region = new Region();
        region.setId(9);
        region.setCode("inconnue");
        region.setName("Inconnue");
        unknown.setRegion(region);
        // Region 9 with code "inconnue" makes the server answer 404; the Wizik list must then show
        // the same empty label as for a region with no events.
        CrousMobile.getInstance().getRootControler().replaceCurrentScreen(AbstractSlideScreen.class, unknown.getScreenParams());
        until(HomeScreen.class).onFeatureClicked(FeatureStyle.WIZIK.getNextScreen());
        until(WizikListScreen.class);
        shows("Aucun événement pour le moment.");

        LocationManager location = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Both GPS and network providers are off, so the proximity and lunch screens must ask for
        // location instead of loading.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        open(ScreenType.PROXIMITY, new AppParam());
        until(ProximityScreen.class);
        shows("Activez la localisation pour voir ce qui est à proximité.");
        open(ScreenType.HOME, new AppParam());
        until(HomeScreen.class).onFeatureClicked(FeatureStyle.MENU_LUNCH.getNextScreen());
        until(MenuLunchScreen.class);
        shows("Activez la localisation pour voir les menus près de vous.");
    }

    /**
     * Robolectric keeps static finals from the first app of the run, and gives each test its own
     * external dir: the documents root and the FileProvider's roots are pointed at this test's, as
     * a new process has them.
     */
    private static void newProcessDocumentDirs() throws Exception {
        // ROOT is a static final field, so plain reflection cannot set it; sun.misc.Unsafe writes
        // the new value directly at the field's static offset.
        Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        Field root = DocumentStorageManager.class.getDeclaredField("ROOT");
        // The new root is the CROUS folder under the external application dir of this test's
        // application.
        unsafe.putObject(unsafe.staticFieldBase(root), unsafe.staticFieldOffset(root), new File(FileStorage.getExternalApplicationDir(), "CROUS"));
        // FileProvider keeps its path strategies per authority in the static map sCache; clearing
        // it makes the next URI be built from the current dirs.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The home of a region as the region flow leaves it (ChangeCrousScreen.onRegionSelected). */
    private static HomeScreen home(int id, String code, String name) {
        // With no region stored, launching leads to ChangeRegionScreen; waiting for it ensures the
        // app has finished starting before the screen is replaced.
        Host.launch();
        Host.until(ChangeRegionScreen.class);
        Region region = new Region();
        region.setId(id);
        region.setCode(code);
        region.setName(name);
        // The region is stored in the preferences as well as passed in the params, so screens that
        // read the selected region find it.
        CROUSPreferences.getPreferences().setSelectedRegion(region);
        AppParam param = new AppParam();
        param.setRegion(region);
        param.setScreenType(ScreenType.HOME);
        CrousMobile.getInstance().getRootControler().replaceCurrentScreen(AbstractSlideScreen.class, param.getScreenParams());
        return until(HomeScreen.class);
    }

    /** Opens a screen of the current region as favourites and notifications do. */
    private static void open(ScreenType type, AppParam param) {
        // Takes the region from the screen on top, so a slide screen must be current when this is
        // called.
        param.setRegion(top().getRegion());
        param.setScreenType(type);
        CrousMobile.getInstance().getRootControler().replaceCurrentScreen(AbstractSlideScreen.class, param.getScreenParams());
        Host.run(300);
    }

    /**
     * Null when the current screen is not a slide screen, which until() treats as "not there yet"
     * and keeps polling.
     */
    private static AbstractScreen top() {
        Object current = CrousMobile.getInstance().getRootControler().getCurrent();
        return current instanceof AbstractSlideScreen ? ((AbstractSlideScreen) current).getTopScreen() : null;
    }

    private static <T> T until(Class<T> type) {
        // Up to 300 rounds of 100 ms, so 30 seconds of app time; the assertion message then names
        // the screen actually shown.
        for (int i = 0; i < 300 && !type.isInstance(top()); i++) {
            Host.run(100);
        }
        assertTrue("current screen: " + top(), type.isInstance(top()));
        return type.cast(top());
    }

    /** A detail screen once its pages are there. */
    private static <T extends AbstractDetailScreen> T detail(Class<T> type) {
        T screen = until(type);
        // A count of 0 means the pager has no pages yet; up to 50 rounds of 100 ms are given for
        // the detail model to load.
        for (int i = 0; i < 50 && screen.getCount() == 0; i++) {
            Host.run(100);
        }
        return screen;
    }

    /** Waits until the screen shows these texts. */
    private static void shows(String... wanted) {
        // containsAll compares whole texts exactly and ignores order, so "0 Km" does not match "10
        // Km".
        for (int i = 0; i < 300 && !texts().containsAll(List.of(wanted)); i++) {
            Host.run(100);
        }
        assertTrue(texts().toString(), texts().containsAll(List.of(wanted)));
    }

    /**
     * Works for any search screen through AbstractSearchScreen: the first "Rechercher" opens it,
     * the criterion is ticked, and the second "Rechercher", now on the search screen, sends the
     * list back filtered.
     */
    private void search(String criterion) {
        click("Rechercher");
        until(fr.raltafen.crousmobile.ui.screen.base.AbstractSearchScreen.class);
        click(criterion);
        click("Rechercher");
    }

    /** A finger's tap on the visible text, scrolled into view first. */
    private static void click(String text) {
        // Lets layout settle first, so that positions and sizes read below are current.
        Host.run(100);
        List<View> views = new ArrayList<>();
        views(Host.activity().getWindow().getDecorView(), TextView.class, views);
        View view = find(views, text);
        assertNotNull(text, view);
        // With immediate true, the enclosing scrolling parents jump so the whole view lies in the
        // window before its position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Host.run(100);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share the same down time and target the view's centre; for a view at
            // (40, 300) sized 200 by 50, the tap lands at (140, 325).
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            Host.activity().getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A tap on the action bar item of that title, once it shows. */
    private static void menu(String title) {
        // Action bar items appear only once the menu is inflated, so the search is repeated up to
        // 300 times, 100 ms apart, before failing.
        for (int i = 0; i < 300; i++) {
            List<View> items = new ArrayList<>();
            views(Host.activity().getWindow().getDecorView(), ActionMenuItemView.class, items);
            for (View item : items) {
                // contentEquals because the item title is a CharSequence, possibly styled.
                if (title.contentEquals(((ActionMenuItemView) item).getItemData().getTitle())) {
                    item.performClick();
                    return;
                }
            }
            Host.run(100);
        }
        fail("no menu item " + title);
    }

    /** The list / map switch of ToggleLayout: 0 the list, 1 the map. */
    private static void toggle(int side) {
        List<View> images = new ArrayList<>();
        views(Host.activity().getWindow().getDecorView(), android.widget.ImageView.class, images);
        // Keeps only clickable ImageViews that are not ImageButtons, leaving the two sides of the
        // switch in drawing order.
        images.removeIf(v -> !v.isClickable() || v instanceof android.widget.ImageButton);
        images.get(side).performClick();
        Host.run(300);
    }

    /** The user's answer to the system's permission dialog, delivered as the system does. */
    private static void answerPermissions(int answer) throws InterruptedException {
        // The permission request shows up as a started ACTION_REQUEST_PERMISSIONS activity, whose
        // extra lists the permission names asked for.
        Intent request = started();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        // Every permission asked for gets the same answer.
        java.util.Arrays.fill(results, answer);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Only on grant is the shadow application updated, so later permission checks in the
            // app agree with the delivered result.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        Intent result = new Intent();
        result.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names);
        result.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Delivers the result for that request to the activity as the system would, then runs the
        // main looper so the app's callbacks have run before the test goes on.
        shadowOf(Host.activity()).receiveResult(request, android.app.Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first activity started outside the app's screens (browser, viewer, permission request). */
    private static Intent started() throws InterruptedException {
        // Up to 300 rounds of 50 ms; each round advances the main looper and also sleeps in real
        // time, so background work can complete.
        for (int i = 0; i < 300; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent with no component is implicit (browser, viewer, permission request); one
            // aimed at ScreenActivity is one of the app's own screens and is dropped, since
            // getNextStartedActivity removes it from the queue.
            if (intent != null && (intent.getComponent() == null || !intent.getComponent().getClassName().equals(ScreenActivity.class.getName()))) {
                return intent;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started");
    }

    /** Scrolls down the list row by row, as long as rows keep coming. */
    private static void scrollToEnd() {
        ListView list = list();
        // Stops when a round ends with as many rows as it began with; each round selects rows down
        // to the last one so the list asks for its next page, then waits one second. With 20 rows,
        // rows 0 to 19 are selected, the count rises to 40, then 41, and the next round sees no
        // change.
        for (int seen = -1; seen != list.getAdapter().getCount(); Host.run(1000)) {
            seen = list.getAdapter().getCount();
            for (int i = list.getFirstVisiblePosition(); i < seen; i++) {
                list.setSelection(i);
                Host.run(30);
            }
        }
    }

    private static ListView list() {
        List<View> lists = new ArrayList<>();
        views(Host.activity().getWindow().getDecorView(), ListView.class, lists);
        // The first shown ListView in drawing order; an empty result throws instead of returning
        // null.
        return (ListView) lists.get(0);
    }

    private static String webUrl() {
        List<View> webs = new ArrayList<>();
        views(Host.activity().getWindow().getDecorView(), android.webkit.WebView.class, webs);
        // The URL comes from the shadow's record of the last loadUrl call, not from any rendering.
        return shadowOf((android.webkit.WebView) webs.get(0)).getLastLoadedUrl();
    }

    /** The HTML of each page of a detail pager. */
    private static List<String> pages() {
        List<View> webs = new ArrayList<>();
        views(Host.activity().getWindow().getDecorView(), android.webkit.WebView.class, webs);
        List<String> out = new ArrayList<>();
        for (View web : webs) {
            // Takes the data given to loadDataWithBaseURL for every web view shown, since a detail
            // pager may hold several pages at once.
            out.add(shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL().data);
        }
        return out;
    }

    private static List<String> texts() {
        List<View> views = new ArrayList<>();
        views(Host.activity().getWindow().getDecorView(), TextView.class, views);
        List<String> out = new ArrayList<>();
        for (View view : views) {
            out.add(((TextView) view).getText().toString());
        }
        return out;
    }

    private static List<View> dialogViews() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        // Only a dialog still showing is searched, so a dismissed one gives an empty list.
        if (dialog != null && dialog.isShowing()) {
            views(dialog.getWindow().getDecorView(), TextView.class, views);
        }
        return views;
    }

    private static View find(List<View> views, String text) {
        for (View view : views) {
            // Matches the whole text exactly; every view in the list must be a TextView.
            if (text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        return null;
    }

    /** The shown views of a type, in drawing order. */
    private static void views(View view, Class<?> type, List<View> out) {
        // A view that is not shown hides its whole subtree, so the walk stops there.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are left out only when TextViews themselves are searched, so texts() and
        // find() ignore blank labels.
        if (type.isInstance(view) && !(view instanceof TextView && ((TextView) view).length() == 0 && type == TextView.class)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
