package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.app.ScreenParams;
import com.evradex.content.ContentError;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.graphics.Image;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.dialog.Dialog;
import com.evradex.ui.listeners.DialogClickListener;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.model.Splash;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.navigation.LocationUpdateListener;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.query.GetZones;
import fr.raltafen.crousmobile.service.query.HouseAndRestoGetSplash;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.dialog.NetworkErrorDialog;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSlideScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;
import fr.raltafen.crousmobile.ui.timer.CrousTimerTask;
import fr.raltafen.crousmobile.ui.timer.TimerTaskExecution;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * This screen appears at the application startup.
 * It is used to show the splash screen and download data required to the application (zones and splash screen of the
 * current zone).
 */
public class HouseAndRestoSplashScreen extends Screen implements TimerTaskExecution {
    /**
     * Resource name of the housing logo; HOUSE_LOGO points at this same file.
     */
    private static final String LOGO="Crous_logement.png";

    // Logo "houses"
    private static final String HOUSE_LOGO = LOGO;
    /**
     * Resource name of the logo that getRegionLogoImg actually loads.
     */
    private static final String RESTO_LOGO = "Crous_resto.png";

    // Splash screen
    private Splash splash;

    // Current zones
    private List<Zone> zones=null;

    /**
     * Set once the splash query is posted. checkData runs on every tick, so without this flag the
     * query would be posted again on each tick.
     */
    private boolean retreivingSplash=false;

    // Previously selected zone
    private Zone previousZone=null;

    // Timer used to display the splash screen during a minimum period of time
    private CrousTimerTask splashTimer=null;

    // Booleans used to know when we are up to get data
    private boolean advertisingSplashReceived=false;

    /**
     * Executed when the screen is created
     */
    @Override
    protected void onCreate() {
        // Both response events are registered below, before any query is posted from this screen.
        setTitleBarVisible(false);

        // Register "GetZonesResponse" and "GetHouseAndRestoSplashResponse" events
        registerEvent("GetZonesResponse");
        registerEvent("GetHouseAndRestoSplashResponse");

        // Create UI
        setContent(buildUI());

        // Query zones
        postQuery(new GetZones());

        // Create timer to show the splashscreen during a few seconds
        splashTimer = new CrousTimerTask(this);
        // The timer calls execute on each tick, and execute runs checkData. The timer stays active
        // until showNextScreen cancels it.
        splashTimer.startForDuration(3000L, 100L);
    }

    /**
     * Creates the UI of the screen
     * 
     * Builds a vertical layout with the region logo and the version label
     */
    private View buildUI() {
        // Vertical layout
        VerticalLayout verticalLayout = new VerticalLayout();
        verticalLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        verticalLayout.setLayoutAlignment(3);
        verticalLayout.setBackgroundColor(Color.WHITE);
        verticalLayout.setContentAlignment(3);

        // Region logo, height keeps the image ratio
        Image logoImg = getRegionLogoImg();
        // Scales the image height to the fixed target width. Multiplying before dividing keeps
        // integer precision: a 400x200 dp image at a width of 300 gives 200*300/400 = 150. An
        // image width of 0 would divide by zero.
        int logoHeight = logoImg.getHeightDP() * Dim.SplashUI.REGION_LOGO_WIDTH / logoImg.getWidthDP();
        ImageLabel logo = new ImageLabel(logoImg);
        logo.setSize(Dim.SplashUI.REGION_LOGO_WIDTH, logoHeight);

        // Filler layout placed above the logo
        HorizontalLayout horizontalLayout = new HorizontalLayout();
        // Empty stretching layout. It fills the space above the logo so the logo sits lower in the
        // screen.
        horizontalLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);

        // Add layouts and texts to the view
        verticalLayout.addView(horizontalLayout);
        
        verticalLayout.addView(logo);
        
        // Version label
        HorizontalLayout layoutBottom = new HorizontalLayout();
        layoutBottom.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        layoutBottom.setContentAlignment(32);
        // The version text is a literal here.
        TextLabel versionLabel = new TextLabel("1.0.2");
        versionLabel.setFont(Fonts.FONT_SIZE_MEDIUM);
        versionLabel.setTextColor(Color.BLACK);
        versionLabel.setMarginBottom(20);
        versionLabel.setMarginRight(20);
        versionLabel.setContentAlignment(40);
        layoutBottom.addView(versionLabel);
        verticalLayout.addView(layoutBottom);

        return verticalLayout;
    }

    /**
     * The same resource is returned for every zone; no zone is consulted.
     */
    private Image getRegionLogoImg() {
        final InputStream logoStream = ResManager.getResourceAsStream(RESTO_LOGO);
        try {
            return Image.createImage(logoStream);
        } finally {
            if (logoStream != null) {
                try {
                    logoStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Manages the content response
     */
    @Override
    protected void onContentResponse(ContentResponse e) {
        super.onContentResponse(e);

        // Set hasData to true
        ((AbstractQuery)e.getSource()).setHasData(true);

        // Store received zones and get previously selected zone
        if (e.hasType("GetZonesResponse")) {
            // previousZone is looked up only after zones is set, because getPreviousZone iterates
            // over zones.
            zones = (List<Zone>) e.getValue();
            previousZone = getPreviousZone();
        }
        else if (e.hasType("GetHouseAndRestoSplashResponse")) {
            splash = (Splash) e.getValue();
            // checkData waits on this flag before leaving the splash.
            advertisingSplashReceived = true;
        }
    }

    /**
     * Called when an error occurs. It may happen when querying zones or splash screen
     */
    @Override
    protected void onContentError(ContentError e) {
        super.onContentError(e);

        // Only the generic content error type is handled; other error types fall through with no
        // action.
        if (e.getType().equals("com.evradex.content.ContentError")) {
            AbstractQuery query = ((AbstractQuery)e.getSource());

            // Whether this query already received data
            boolean hasData = query.isHasData();

            // A missing splash screen is not blocking
            if (query.getContentResponseType().equals("GetHouseAndRestoSplashResponse")) {
                // A failed splash query still counts as received, so checkData can go on without
                // an advertisement. No dialog is shown for it.
                advertisingSplashReceived = true;
                hasData = true;
            }
            // Show the error dialog
            if (!hasData)
                showErrorDialog(query);
        }
    }

    /**
     * Shows the network error dialog.
     * 
     * @param data Query that failed
     */
    private void showErrorDialog(AbstractQuery query) {
        controller.showDialog(new NetworkErrorDialog(controller, query, CrousMobile.getManager()));
    }

    @Override
    protected void onDestroy() {
        // Drops the events registered in onCreate.
        unregisterEvents();
    }

    /**
     * Called when the timer is fired to check if everything is ready, ie if we have all data (zones and splash screen)
     */
    @Override
    public void execute() {
        // checkData opens screens, so it runs on the UI thread, not in the timer callback.
        controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkData();
            }
        });
    }

    /**
     * Called on each timer tick to check if all data are ready to launch the application
     * When all data are received, open either the standalone main screen, the region changer or the advertising
     * splash screen
     */
    private void checkData() {
        // If zones have been received
        if (zones!=null) {
            // If zones already provided and a zone is selected, get the previous zone
            if (previousZone!=null) {
                // If the splash screen is not received start retrieving
                if (!retreivingSplash) {
                    // The splash query uses the stored zone's id. It is sent only when a stored
                    // zone matched one of the received zones.
                    postQuery(new HouseAndRestoGetSplash(previousZone.getId()));

                    retreivingSplash = true;
                }

                // If the splash screen has been received, open next screen
                if (advertisingSplashReceived) {
                    // Reached only after the splash response or its error has arrived. Until then,
                    // each tick re-enters and waits here.
                    AppParam params;

                    params=new AppParam();
                    params.setZone(previousZone);

                    // Check if a splash screen must be displayed
                    // First check if the splash screen has been correctly retrieved (not null)
                    // Then check if the image URL is not null
                    // Finally check if the splash screen is not expired
                    if ((splash!=null)
                            && (splash.getSplashImageUrl()!=null)
                            && (!splash.isExpiredDate())) {
                        // Set splash image URL
                        params.setSplashImageUrl(splash.getSplashImageUrl());
                        // Set splash display time
                        params.setSplashDisplayTime(splash.getDisplayTime()*1000);

                        // The advertising path does not increment the launch count. The display
                        // time is passed in milliseconds: a display time of 5 becomes 5000.
                        showNextScreen(params.getScreenParams(),AdvertisingSplash.class);
                    }
                    else {
                        // Increment launch count
                        CROUSPreferences.getPreferences().incrementLaunchCount();

                        // Set screen type to 'standalone home screen'
                        params.setScreenType(ScreenType.STANDALONE_HOME);
                        // Use the previously selected zone
                        params.setZone(previousZone);

                        // multipleZonesAvailable is TRUE only when several zones exist
                        params.setMultipleZonesAvailable(zones.size()>1);
                        showNextScreen(params.getScreenParams(), AbstractSlideScreen.class);
                    }
                }
            }
            else {
                // Create params
                final AppParam params;
                // No stored zone matched, so the user either gets the single zone automatically or
                // has to choose one.
                params = new AppParam();

                // If there is only one zone, go to the slide screen
                if (zones.size()==1) {
                    // Increment launch count
                    CROUSPreferences.getPreferences().incrementLaunchCount();

                    // Set the screen type to 'standalone home screen'
                    params.setScreenType(ScreenType.STANDALONE_HOME);
                    // The single zone is also saved as selected. On the next launch
                    // getPreviousZone finds it, and the splash path is taken instead. An empty
                    // zone list falls to the region selection screen.
                    params.setZone(zones.get(0));
                    // Set zone as selected
                    CROUSPreferences.getPreferences().setSelectedZone(zones.get(0));

                    // This zone is the only one available, so multipleZonesAvailable set to FALSE
                    params.setMultipleZonesAvailable(false);
                    showNextScreen(params.getScreenParams(), AbstractSlideScreen.class);
                }
                else {
                    // Otherwise, go to the region selection screen
                    showNextScreen(new AppParam().getScreenParams(), ChangeRegionScreen.class);
                }
            }
        }
        else {
            // No zones yet, go to the region selection screen
            showNextScreen(new AppParam().getScreenParams(), ChangeRegionScreen.class);
        }
    }

    /**
     * Opens the next screen
     * 
     * @param params Parameters
     * @param screenClass Screen class
     */
    private void showNextScreen(final ScreenParams params,final Class screenClass) {
        // Only the first call does anything, because the timer is nulled here. This matters on the
        // first tick: if zones have not arrived yet, the region screen is chosen and later ticks
        // are no-ops.
        if (splashTimer!=null) {
            // Cancel and null timer
            splashTimer.cancel();
            splashTimer = null;

            // The screen is replaced only after the location listener reports. If GPS is off, any
            // click on the location dialog still opens the chosen screen.
            DistanceUtils.setListener(new LocationUpdateListener() {
                @Override
                public void onLocationUpdate(boolean gpsEnabled) {
                    if (gpsEnabled)
                        controller.getRootController().replaceCurrentScreen(screenClass,params);
                    else
                        DistanceUtils.showLocationDialog(new DialogClickListener() {
                            @Override
                            public void onDialogClick(Dialog dialog, int which) {
                                controller.getRootController().replaceCurrentScreen(screenClass,params);
                            }   
                        },controller);
                }
            });

            // Start location listener
            controller.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Started after the listener is set, so the first location update reaches it.
                    DistanceUtils.init();
                }
            });
        }
    }

    /**
     * Gets a previously selected zone if one has been selected by the user
     */
    private Zone getPreviousZone() {
        // Ids are compared with ==. The result is null when the list is empty or no zone has the
        // stored id.
        int selectedZone = CROUSPreferences.getPreferences().getSelectedZoneId();

        Zone res;
        for (int i=0 ; i<zones.size() ; ++i) {
            res = zones.get(i);

            if (res.getId()==selectedZone)
                return res;
        }

        return null;
    }
}
