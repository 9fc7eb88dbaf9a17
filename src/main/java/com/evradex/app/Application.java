package com.evradex.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.evradex.app.actionbar.ThemeHelper;
import com.evradex.app.controller.ActivityController;
import com.evradex.beacon.BeaconRegion;
import com.evradex.content.ContentManager;
import com.evradex.event.EventBus;
import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.internal.DataResManager;
import com.evradex.io.file.File;
import com.evradex.io.file.FileNotFoundException;
import com.evradex.location.Location;
import com.evradex.location.ProximityRegion;
import com.evradex.notification.Notification;
import com.evradex.notification.push.PushMessage;
import com.evradex.notification.push.PushServiceManager;
import com.evradex.platform.ApplicationDelegate;
import com.evradex.ui.View;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class of an application; its entry point of execution.
 * An application must have a class extending Application with a default constructor.
 * <p>{@link #onStart(Controller)} is called when the application starts and
 * {@link #onExit()} is called when it exits.
 */

public abstract class Application extends android.app.Application implements Orientation, AppComponent {


    /**
     * Meta-data key read from the application's manifest entry by getOriginalPackageName(); if the
     * key is missing, that method throws ResourceNotFoundException.
     */
    private static final String ANDROID_MANIFEST_PACKAGE_NAME_KEY = "ORIGINAL_PACKAGE_NAME";

    private static final boolean DEBUG_LIFECYCLE = false;
    /**
     * A theme for the whole application:EMPTY, LIGHT or DARK
     */
    public static final int THEME_NONE = 0;
    public static final int THEME_LIGHT = 1;
    public static final int THEME_DARK = 2;

    public static final int BEACON_INSIDE = 1;
    public static final int BEACON_OUTSIDE = 2;
    public static final int PROXIMITY_ENTER_REGION = 1;
    public static final int PROXIMITY_EXIT_REGION = 2;
    public static final int PUSH_REGISTERED = 1;
    public static final int PUSH_FAILURE = 2;
    public static final int PUSH_SERVICE_CHANGED_ID = 3;
    public static final int PUSH_UNREGISTERED = 4;
    /**
     * Duration of the splash screen in milliseconds
     */
    private static final int SPLASH_DURATION = 5000;
    private static final int TRIM_MEMORY_COMPLETE_COMPAT = 80;

    /**
     * Assigned in the constructor, so it holds the most recently constructed instance. The static
     * helpers here and in AsyncTask reach the root controller through it.
     */
    static Application current;

    /**
     * The states are ordered: doForeground() steps DESTROYED to BACKGROUND to FOREGROUND, firing
     * each callback once per step.
     */
    private static final int STATE_DESTROYED = 0;

    private static final int STATE_BACKGROUND = 1;

    private static final int STATE_FOREGROUND = 2;


    private boolean created;
    private boolean started;
    private ApplicationDelegate delegate;
    private boolean actionBarEnabled;
    private EventBus eventBus;

    private ContentManager contentManager;
    private final ScreenSerializer screenSerializer;
    protected Controller controller;

    private int appState;
    public int actionBarTheme;
    private AppCompProperties properties;

    private int defaultTheme;

    private String androidManifestTheme;
    private ActivityController rootController;
    private Class<?> screenActivityClass;
    /**
     * Create an new Application.
     */
    public Application() {
        this.screenSerializer = new ScreenSerializer();
        this.actionBarTheme = THEME_NONE;
        this.properties = new ComponentProperties(this);
        this.actionBarEnabled = true;
        this.defaultTheme = 0;
        this.androidManifestTheme = null;
        this.appState = STATE_DESTROYED;
        // Set before attachBaseContext() and onCreate() run, so getCurrent() already works there,
        // but getRootController() stays null until onCreate().
        current = this;
    }


    public static Application getCurrent() {
        return current;
    }

    protected final void setActionBarTheme(int actionBarTheme) {
        this.actionBarTheme = actionBarTheme;
    }


    public Class<?> getScreenActivityClass() {
        return screenActivityClass;
    }

    public ScreenSerializer getScreenSerializer() {
        return screenSerializer;
    }

    public static Context getActivityOrContext() {
        return Application.getCurrent().getRootController().getContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Follows super.attachBaseContext() so the base context exists, and runs before
        // onCreate().
        NeomadMultiDex.installMultidex(this);
    }

    /**
     * Contructor of Android is here...
     */
    @Override
    public void onCreate() {
        // getScreenActivityClass() returns null until this line has run.
        screenActivityClass = new ScreenActivityBuilder().loadScreenActivity(this);
        rootController = new ActivityController(this);
        // The licence state must be set here, before doStart() reads isFullLicense().
        DataResManager.setMode(0);
        DataResManager.checkLicense();
        // After this, controller and rootController are the same object until a subclass replaces
        // controller.
        this.controller = rootController;
        created = true;
        started = false;
        debug("onCreate");
        super.onCreate();
        // The default title is the manifest label. onCreate(controller) runs last, so a subclass
        // can override these defaults.
        properties.setTitle(getName());
        properties.setSupportedOrientation(Orientation.AUTO);
        onCreate(controller);

    }



    public ActivityController getRootController() {
        return rootController;
    }
    /**
     * Called from the Android onCreate with the root controller.
     *
     * @param controller
     */
    protected void onCreate(Controller controller) {
    }


    /**
     * Perform {@link #onStart(Controller)} immediately when a full license is
     * detected, otherwise after showing the splash screen.
     *
     * @param controller
     */
    protected void doStart(final Controller controller) {

        // With a full licence, onStart() runs synchronously on the calling thread and started is
        // not set here.
        if (DataResManager.isFullLicense()) {
            onStart(controller);
        } else {
            // Otherwise the splash screen shows for SPLASH_DURATION (5000 ms), then onStart() runs
            // on the UI thread.
            controller.pushScreen(SplashScreen.class);
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {

                @Override
                public void run() {
                    controller.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Captured before onStart(), so the activity finished is the one
                            // showing the splash, not one that onStart() may open.
                            Activity activity = rootController.getCurrentActivity();
                            started = true;
                            onStart(controller);
                            if(activity!=null) {
                                activity.finish();
                            }
                        }
                    });
                }

            };

            timer.schedule(task, SPLASH_DURATION);

        }
    }

    /**
     * Open a url string in the browser. file:// urls are opened as files.
     *
     * @param urlString
     */
    public void openURL(final String urlString) {
        // A null urlString falls through to openBrowser(), where Uri.parse(null) throws
        // NullPointerException.
        if (urlString != null && urlString.startsWith("file://")) {
            File f = new File(urlString.substring(7));
            try {

                File.openFile(f);

            } catch (FileNotFoundException e) {
                // A missing file reaches the caller as IllegalArgumentException, with the original
                // exception as its cause.
                throw new IllegalArgumentException(e);
            }
        } else {
            openBrowser(Intent.ACTION_VIEW, urlString);
        }
    }

    /**
     * Start an activity for the given intent action and url string, for example
     * <p>
     * geo:latitude,longitude
     * geo:0,0?q=my-street-address
     * geo:0,0?q=business+near+city
     *
     * @param intentAction
     * @param urlString
     */
    public void openBrowser(String intentAction, String urlString) {
        Intent launchBrowserIntent;
        launchBrowserIntent = new Intent(intentAction, Uri.parse(urlString));
        // startActivity() is called on the application context, not an Activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK there.
        launchBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launchBrowserIntent);
    }

    /**
     * Open the dialer with the phone number
     *
     * @param phoneNumber
     */
    public void startVoiceCall(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in. It places no call, so no
        // CALL_PHONE permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Get the default controller for this application
     *
     * @return
     */
    protected final Controller getController() {
        return controller;
    }

    /**
     * Exit this application
     */
    public void exit() {
        debug("exit");
        controller.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Runs on the UI thread; if onBeforeExit() returns false, the application keeps
                // running.
                if (onBeforeExit(controller)) {
                    destroyApplication();
                }
            }
        });

    }

    /**
     * Destroy the root controller, notify the application and kill the process.
     */
    void destroyApplication() {
        debug("destroy");
        // Order matters: the controllers are torn down first, then onBackground (only if not
        // already in the background), onDeactivated and onExit. The process is killed last so
        // every callback completes before it ends.
        if (rootController != null) {
            rootController.destroy();
        }

        doBackground();
        onDeactivated();
        onExit();
        // Kill the process
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * Set the orientations supported by the application.
     *
     * @param orientation
     */
    @Override
    public final void setSupportedOrientation(int orientation) {
        properties.setSupportedOrientation(orientation);
    }

    @Override
    public String getPackageName() {
        return super.getPackageName();
    }

    /**
     * This is the Original Package Name
     *
     * @return
     */
    public String getOriginalPackageName() {
        String originalPackageName = null;
        try {
            PackageManager pm = getPackageManager();
            // The application's own package always resolves, so in practice only missing meta-data
            // leads to the exception below.
            ApplicationInfo ai = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            if (aBundle != null) {
                originalPackageName = aBundle.getString(ANDROID_MANIFEST_PACKAGE_NAME_KEY);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (originalPackageName != null) {
            return originalPackageName;
        }

        throw new ResourceNotFoundException("Missing '" + ANDROID_MANIFEST_PACKAGE_NAME_KEY + "' attribute in the AndroidManifest.xml. Your project seems to use a customized Android Manifest file." +
                " Please keep meta-data given in the original Manifest (provided in NeoMAD/platforms/android/AndroidStudio).");
    }

    public String getName() {
        return super.getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    public String getApplicationStartActivityName() {
        // For example, class com.example.MyApp gives "com.example.MyAppActivity".
        return getClass().getName() + "Activity";
    }




    protected void onBackground() {
    }

    protected void onForeground() {
    }

    public boolean isBackground() {
        return appState == STATE_BACKGROUND;
    }

    public boolean isForeground() {
        return appState == STATE_FOREGROUND;
    }

    /**
     * Idempotent: repeated calls fire onBackground() only once, whether coming from FOREGROUND or
     * DESTROYED.
     */
    void doBackground() {
        if (appState != STATE_BACKGROUND) {
            appState = STATE_BACKGROUND;
            onBackground();
        }
    }


    /**
     * From DESTROYED, onBackground() and then onForeground() both fire. From FOREGROUND, nothing
     * happens.
     */
    void doForeground() {
        if (appState == STATE_DESTROYED) {
            appState = STATE_BACKGROUND;
            onBackground();
        }
        if (appState == STATE_BACKGROUND) {
            appState = STATE_FOREGROUND;
            onForeground();
        }
    }

    /**
     * Called before the application exits.
     * <p>
     * Return true to exit, false to keep the application running.
     *
     * @return
     */
    protected boolean onBeforeExit(Controller controller) {
        return true;
    }

    /**
     * On Activated
     */
    protected void onActivated() {
    }

    public boolean isActivated() {
        return false;
    }

    /**
     * On Deactivated
     */
    protected void onDeactivated() {
    }

    public boolean isDeactivated() {
        return false;
    }

    /**
     * onExit
     * Called when the application exits, before the process is killed.
     */
    protected void onExit() {

    }

    public void setBadgeNumber(int value) {

    }

    public final void setForcedTheme(int themeId) {
        this.defaultTheme = themeId;
    }

    /**
     * Accent color; not applied on this platform.
     */
    public final void setForcedAccentColor(Color color) {
    }

    // Convience
    @Override
    public final void setBackButtonText(String title) {
        properties.setBackButtonText(title);
    }

    @Override
    public final void setBackButtonTextColor(Color color) {
        properties.setBackButtonTextColor(color);
    }

    //Toolbar Title Bar Background
    @Override
    public final void setTitleBackground(Background background) {
        properties.setTitleBackground(background);
    }

    @Override
    public final void setTitleBackgroundColor(Color color) {
        properties.setTitleBackgroundColor(color);
    }

    @Override
    public final void setTitleBackgroundImage(Image image) {
        properties.setTitleBackgroundImage(image);
    }

    @Override
    public final void setTitleBackgroundImage(int resourceId) {
        properties.setTitleBackgroundImage(resourceId);
    }


    @Override
    public final void setTitleColor(Color color) {
        properties.setTitleColor(color);
    }

    @Override
    public final void setTitleFont(Font font) {
        properties.setTitleFont(font);
    }

    @Override
    public final void setTitleBarStyle(int style) {
        properties.setTitleBarStyle(style);
    }

    @Override
    public final void setTitleBarTranslucent(boolean translucent) {
        properties.setTitleBarTranslucent(translucent);
    }

    @Override
    public final void setTitleBarVisible(boolean visible) {
        properties.setTitleBarVisible(visible);
    }

    @Override
    public final void setTitleBarVisibleAnimated(boolean visible) {
        properties.setTitleBarVisibleAnimated(visible);
    }

    @Override
    public void setFullscreenMode(boolean fullscreenMode) {
        properties.setFullscreenMode(fullscreenMode);
    }


    @Override
    public void setBackground(Background background) {
        properties.setBackground(background);
    }

    @Override
    public void setBackgroundColor(Color color) {
        properties.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundImage(Image backgroundImage) {
        properties.setBackgroundImage(backgroundImage);
    }

    @Override
    public void setBackgroundImage(int resourceId) {
        properties.setBackgroundImage(resourceId);
    }


    /**
     * Get the component properties of the application.
     *
     * @return the application properties
     */
    @Override
    public AppCompProperties getProperties() {
        return properties;
    }


    @Override
    public void setTitle(String title) {
        properties.setTitle(title);
    }

    @Override
    public void setTitleView(View titleView) {
        properties.setTitleView(titleView);

    }

    /**
     * Get the resource id of the "icon" drawable of the application
     *
     * @return
     */
    public int getApplicationIcon() {
        // getIdentifier returns 0 when no drawable named "icon" exists.
        return getResources().getIdentifier("icon", "drawable", Application.getCurrent().getPackageName());

    }


    /*
     * Event Called whenever a Local Notification is received
     * @param notification
     */
    public void doLocalNotificationReceived(final Notification notification) {
        // Exceptions from the subclass handler are printed and swallowed, so they never reach the
        // code that delivered the event. The other do* push methods below work the same way.
        try {
            onLocalNotificationReceived(notification);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Event Called when a Local notification is received.
     *
     * @param notification
     */
    protected void onLocalNotificationReceived(final Notification notification) {
    }

    /**
     * Event called with the raw payload of a push message.
     */
    public void doHandlePushMessage(String rawPayload) {
        try {
            onHandlePushMessage(rawPayload);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    protected void onHandlePushMessage(String rawPayload) {
    }

    /**
     * Called when a push-event has been received.
     *
     * @param message |  Push-message
     */

    public void doPushMessageReceived(final PushMessage message) {
        try {
            onPushMessageReceived(message);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Receives a Push Message.
     *
     * @param message
     */
    protected void onPushMessageReceived(final PushMessage message) {
    }

    public void doPushRegistrationChanged(int event, String token) {
        try {
            onPushRegistrationChanged(event, token);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Called when the push registration state changes.
     *
     * @param event
     */
    protected void onPushRegistrationChanged(int event, String token) {

    }


    /**
     * Event Called when a proximity region is entered or exited.
     *
     * @param location
     * @param geoZone
     * @param eventType
     */
    public void doProximityChanged(final Location location, final ProximityRegion geoZone, int eventType) {
        // Unlike the other do* dispatchers, exceptions thrown by onProximityChanged() propagate to
        // the caller.
        onProximityChanged(location, geoZone, eventType);
    }

    /**
     * Called when a proximity region is entered or exited.
     *
     * @param location
     * @param zone
     * @param eventType
     */
    protected void onProximityChanged(Location location, ProximityRegion zone, int eventType) {

    }

    /**
     * Event called when the user is inside or outside a Beacon region.
     *
     * @param beaconZone
     * @param enterOrExit
     */
    protected void onBeaconChanged(BeaconRegion beaconZone, int enterOrExit) {

    }


    /**
     * Enable or disable the application event bus.
     *
     * @param isRegister true to start receiving event on the bus false to un-register all the events received
     */

    protected void setEventBusEnabled(boolean isRegister) {
        getEventBus().setEnabled(isRegister);
    }


    public EventBus getEventBus() {
        // Created on first use; setEventBusEnabled() and the content-manager methods rely on this
        // and never see null.
        if (eventBus == null) {
            eventBus = new EventBus();
        }
        return eventBus;
    }


    /**
     * Set the content manager for this application
     *
     * @param contentManager
     */
    public void registerContentManager(final ContentManager contentManager) throws RuntimeException {
        // The previous manager is unregistered first, so at most one manager is registered through
        // this method. Passing null only clears the current one.
        unregisterContentManager(this.contentManager);
        this.contentManager = contentManager;
        if (contentManager != null) {
            // Registered under contentManager.getName().
            getEventBus().register(contentManager.getName(), contentManager);
            contentManager.setEventBus(getEventBus());
        }

    }

    /**
     * Remove this content manager from event bus
     *
     * @param contentManager
     */
    public void unregisterContentManager(ContentManager contentManager) {
        if (contentManager != null) {
            getEventBus().unregister(contentManager);
            contentManager.setEventBus(null);
            // The current field is cleared only when the current manager is passed in.
            if (this.contentManager == contentManager) {
                this.contentManager = null;
            }
        }
    }

    public ContentManager getContentManager() {
        // Never returns null: a default manager is created and registered when none is set.
        if (contentManager == null) {
            ContentManager newContentManager = new ContentManager();
            registerContentManager(newContentManager);
        }
        return contentManager;
    }


    public void setApplicationDelegate(ApplicationDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Called When an activity for this application is started
     *
     * @param intent
     */
    protected void onCreateIntent(final Intent intent) {
        // getExtras() may return null; onInit() treats that as a normal start.
        onInit(intent.getExtras());
        if (delegate != null) {
            delegate.onApplicationStarted(this, intent);
        }
    }
    /**
     * Called when a new intent is delivered to the application
     */
    public void onNewIntent(Intent intent) {
        onInit(intent.getExtras());
        if (delegate != null) {
            delegate.onApplicationNavigatedTo(this, intent);
        }
    }
    public boolean isCreated() {
        return created;
    }
    public boolean isStarted() {
        return started;
    }

    /**
     * Handle the intent extras: push message, local notification or a normal start.
     */
    private void onInit(final Bundle bundle) {
        debug("onInit, bundle=" + bundle);

        // Priority order: "collapse_key" means a push message, otherwise "Notification" means a
        // local notification, otherwise a normal start. Only the last branch calls doStart().
        if (bundle != null && bundle.containsKey("collapse_key")) {
            PushMessage pushMessage = new PushMessage(bundle);
            PushServiceManager.getDefault().callbackPushMessage(pushMessage);

        } else if (bundle != null && bundle.containsKey("Notification")) {
            try {
                // The extra holds a JSON string. Malformed JSON is printed and ignored, and the
                // application is not started.
                doLocalNotificationReceived(new Notification(new JSONObject(bundle.getString("Notification"))));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            doStart(controller);
        }


        // A theme declared in the AndroidManifest disables the built-in action bar theme
        androidManifestTheme = DataResManager.readAndroidManifestAttribute(this, "application", "theme");
        if (androidManifestTheme != null) {
            actionBarEnabled = false;
            defaultTheme = THEME_NONE;
        }
        onActivated();
        // Leaves the state in BACKGROUND; only doForeground() moves it to FOREGROUND.
        doBackground();

    }

    public int getAndroidTheme() {
        int theme = ThemeHelper.buildTheme(actionBarTheme, defaultTheme);
        return theme;
    }

    public boolean isActionBarEnabled() {
        return actionBarEnabled;
    }

    protected final void setActionBarEnabled(boolean actionBarEnabled) {
        this.actionBarEnabled = actionBarEnabled;
    }

    private void debug(String msg) {
    }

    @Override
    public AppComponent getParentComponent() {
        return null;
    }

    @Override
    public AppComponent getParentOrRootComponent() {
        return this;
    }

    @Override
    public AppComponent getRootComponent() {
        return this;
    }

    protected abstract void onStart(Controller controller);

}
