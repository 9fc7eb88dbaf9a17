/*
 * onStart runs in a fixed order: it fills the content manager with caches, networks and parsers,
 * registers receivers on the event bus, builds the image loader, starts a GAEventManager session
 * and only then pushes the first screen, so that screen finds everything in place. The static
 * getters share the image loader and share manager with the rest of the app; both return null
 * until onStart has run once.
 */
package fr.raltafen.crousmobile;

import android.content.Intent;

import com.evradex.app.Application;
import com.evradex.app.Controller;
import com.evradex.content.ContentManager;
import com.evradex.content.image.ImageLoader;
import com.evradex.event.Event;
import com.evradex.event.EventBus;
import com.evradex.event.EventReceiver;
import com.evradex.googleanalytics.GAEventManager;

import fr.raltafen.crousmobile.service.NotificationManager;
import fr.raltafen.crousmobile.service.ServiceType;
import fr.raltafen.crousmobile.service.event.FavouriteEvents;
import fr.raltafen.crousmobile.service.event.OpenURLEvent;
import fr.raltafen.crousmobile.service.event.ShareToSocial;
import fr.raltafen.crousmobile.service.event.ShareWithEmail;
import fr.raltafen.crousmobile.service.network.DemoNetwork;
import fr.raltafen.crousmobile.service.network.DocumentNetwork;
import fr.raltafen.crousmobile.service.parsers.*;
import fr.raltafen.crousmobile.service.persistence.DocumentStorageManager;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;
import fr.raltafen.crousmobile.service.sharing.ShareManager;
import fr.raltafen.crousmobile.ui.screen.HouseAndRestoSplashScreen;
import fr.raltafen.crousmobile.ui.screen.SplashScreen;
import fr.raltafen.crousmobile.utils.DemoImageCache;
import fr.raltafen.crousmobile.utils.MixedImageCache;

/**
 * The application: registers the caches, networks, parsers and event receivers the screens rely on,
 * then shows the zone flow's splash screen, or the region flow's with the system property "crous.flow"
 * set to "region". The system property "crous.demo" set to true answers the queries from the bundled
 * demo files. A new start of a living process registers the same share and store-link receivers.
 */
public class CrousMobile extends Application {

    /**
     * Replaced on every onStart; null before the first one.
     */
    private static ImageLoader imageLoader;
    /**
     * Created on the first onStart and kept for the life of the process.
     */
    private static ShareManager shareManager;

    private final EventReceiver storeLink = new EventReceiver() {
        // Ignores the event's content and opens the store URL from OpenURLEvent.getStoreUrl().
        public void onReceiveEvent(Event event) {
            openURL(OpenURLEvent.getStoreUrl());
        }
    };

    public static CrousMobile getInstance() {
        // Casts Application.getCurrent(), so this works only while the current application object
        // is a CrousMobile.
        return (CrousMobile) Application.getCurrent();
    }

    public static ContentManager getManager() {
        return getInstance().getContentManager();
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static ShareManager getShareManager() {
        return shareManager;
    }

    public Controller getRootControler() {
        return getRootController();
    }

    @Override
    protected void onCreateIntent(Intent intent) {
        super.onCreateIntent(intent);
    }

    @Override
    protected void onStart(Controller controller) {
        // Boolean.getBoolean is true only when the system property equals "true", ignoring case;
        // an unset property gives false.
        boolean demo = Boolean.getBoolean("crous.demo");
        ContentManager manager = getContentManager();
        // Both caches are stored under string keys, so other code must look them up with these
        // exact strings.
        manager.putCache("fr.raltafen.crousmobile.CROUS_CACHE", FileStorageManager.getInstance());
        manager.putCache("fr.raltafen.crousmobile.CROUS_MEDIA_CACHE", DocumentStorageManager.getInstance());
        // The document network uses the same DocumentStorageManager singleton that was just
        // registered as the media cache.
        manager.putNetwork(ServiceType.DOCUMENT_NETWORK, new DocumentNetwork(DocumentStorageManager.getInstance()));
        // Only demo mode puts a NETWORK entry here; otherwise this method leaves that service type
        // as it is.
        if (demo) {
            manager.putNetwork(ServiceType.NETWORK, new DemoNetwork());
        }
        // Each parser is keyed by its own class's PARSER_TYPE constant.
        manager.putParser(DetailComponentParser.PARSER_TYPE, new DetailComponentParser());
        manager.putParser(ImagerParser.PARSER_TYPE, new ImagerParser());
        manager.putParser(JsonCulturalEventListParser.PARSER_TYPE, new JsonCulturalEventListParser());
        manager.putParser(JsonFavouriteParser.PARSER_TYPE, new JsonFavouriteParser());
        manager.putParser(JsonGuideListParser.PARSER_TYPE, new JsonGuideListParser());
        manager.putParser(JsonHeadlineAndNewsListParser.PARSER_TYPE, new JsonHeadlineAndNewsListParser());
        manager.putParser(JsonHouseListParser.PARSER_TYPE, new JsonHouseListParser());
        manager.putParser(JsonJobavizListParser.PARSER_TYPE, new JsonJobavizListParser());
        manager.putParser(JsonLokavizListParser.PARSER_TYPE, new JsonLokavizListParser());
        manager.putParser(JsonMenuListParser.PARSER_TYPE, new JsonMenuListParser());
        manager.putParser(JsonOnlineListParser.PARSER_TYPE, new JsonOnlineListParser());
        manager.putParser(JsonRegionListParser.PARSER_TYPE, new JsonRegionListParser());
        manager.putParser(JsonRestaurantListParser.PARSER_TYPE, new JsonRestaurantListParser());
        manager.putParser(JsonScholarshipsAndHelpParser.PARSER_TYPE, new JsonScholarshipsAndHelpParser());
        manager.putParser(JsonServiceListParser.PARSER_TYPE, new JsonServiceListParser());
        manager.putParser(JsonSplashParser.PARSER_TYPE, new JsonSplashParser());
        manager.putParser(JsonWizikParser.PARSER_TYPE, new JsonWizikParser());
        manager.putParser(JsonZoneListParser.PARSER_TYPE, new JsonZoneListParser());

        EventBus bus = getEventBus();
        // FileStorageManager answers both favourite events and is the same singleton registered as
        // the first cache.
        bus.register(FavouriteEvents.RESPONSE_CHANGE_EVENT, FileStorageManager.getInstance());
        bus.register(FavouriteEvents.RESPONSE_GET_EVENT, FileStorageManager.getInstance());
        // Created only on the first start in a process; later starts reuse it.
        if (shareManager == null) {
            shareManager = new ShareManager();
        }
        bus.register(ShareWithEmail.RESPONSE_TYPE, shareManager);
        bus.register(ShareToSocial.RESPONSE_FACEBOOK_TYPE, shareManager);
        bus.register(ShareToSocial.RESPONSE_TWITTER_TYPE, shareManager);
        bus.register(OpenURLEvent.TYPE, storeLink);

        // Demo mode uses DemoImageCache; otherwise images go through a MixedImageCache under a
        // fixed name.
        imageLoader = new ImageLoader(demo ? new DemoImageCache() : new MixedImageCache("CrousImageCache"));
        GAEventManager.getInstance().startSession();
        // Called only so the singleton gets created; the returned instance is not used.
        NotificationManager.getInstance();
        // "region".equals avoids a null check: an unset property, or any value other than
        // "region", picks HouseAndRestoSplashScreen.
        controller.pushScreen("region".equals(System.getProperty("crous.flow")) ? SplashScreen.class : HouseAndRestoSplashScreen.class);
    }
}
