/*
 * Runs at startup: it shows a logo and a version label, fetches the regions, and on each timer
 * callback checks whether it can move on. The CrousTimerTask started in onCreate calls execute,
 * which runs checkData on the UI thread. Once regions arrive, the region saved in preferences is
 * looked up; with none the user goes to ChangeCrousScreen, otherwise that region's splash is
 * requested. When the splash or its error comes back, the app opens either AdvertisingSplash or
 * the home slide screen. showNextScreen acts only once and waits for a location update before
 * replacing this screen.
 */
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
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Splash;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.navigation.LocationUpdateListener;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.query.GetRegions;
import fr.raltafen.crousmobile.service.query.GetSplash;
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
import java.util.Vector;

public class SplashScreen extends Screen implements TimerTaskExecution {

	private static final String CROUS_CODE = "raltafen";
	private static final String REGION_LOGO_JAR_PATH = "logo_";
	private static final String RESTO_LOGO = "Crous_resto.png";
	private static final String HOUSE_LOGO = "Crous_logement.png";
	private static final String REGION_LOGO_IMG_EXT = ".png";

	/**
	 * Null until GetRegionsResponse arrives; checkData does nothing while it is null.
	 */
	private Vector regions = null;
	private Splash splash;
	/**
	 * Keeps checkData from posting GetSplash more than once across timer callbacks.
	 */
	private boolean retreivingSplash = false;
	private Region previousRegion = null;
	private CrousTimerTask splashTimer = null;
	/**
	 * Set by a splash response or a splash error; checkData leaves for the next screen only once
	 * it is true.
	 */
	private boolean advertisingSplashReceived = false;

	@Override
	protected void onCreate() {
		setTitleBarVisible(false);
		registerEvent("GetRegionsResponse");
		registerEvent("GetSplashResponse");

		setContent(buildUI());

		postQuery(new GetRegions());
		
		splashTimer = new CrousTimerTask(this);
		// The timer drives execute through the TimerTaskExecution interface; showNextScreen
		// cancels it once a next screen is chosen.
		splashTimer.startForDuration(3000, 100);
	}
	
	private View buildUI() {
		VerticalLayout layout = new VerticalLayout();
		layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		layout.setLayoutAlignment(3);
		layout.setBackgroundColor(Color.WHITE);
		layout.setContentAlignment(3);
	
		Image img = getRegionLogoImg();
		// Keeps the image's aspect ratio at the fixed logo width, multiplying before dividing: an
		// image 300 wide and 200 high shown 150 wide gets 200 * 150 / 300 = 100.
		int newHeight = img.getHeightDP() * Dim.SplashUI.REGION_LOGO_WIDTH / img.getWidthDP();
		
		ImageLabel logo = new ImageLabel(img);
		logo.setSize(Dim.SplashUI.REGION_LOGO_WIDTH, newHeight);
		
		HorizontalLayout layoutTop = new HorizontalLayout();
		layoutTop.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		
		layout.addView(layoutTop);
		layout.addView(logo);

		HorizontalLayout layoutBottom = new HorizontalLayout();
		layoutBottom.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		layoutBottom.setContentAlignment(32);

		TextLabel versionTxt = new TextLabel("1.0.2");
		versionTxt.setFont(Fonts.FONT_SIZE_MEDIUM);
		versionTxt.setTextColor(Color.BLACK);
		versionTxt.setMarginBottom(20);
		versionTxt.setMarginRight(20);
		versionTxt.setContentAlignment(40);
		
		layoutBottom.addView(versionTxt);
		
		layout.addView(layoutBottom);
		
		return layout;
	}

	private Image getRegionLogoImg() {
		// Reads the restaurant logo resource; the stream is closed in finally whether or not
		// createImage succeeds, and a failing close is ignored.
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

	@Override
	protected void onContentResponse(ContentResponse contentResponse) {
		super.onContentResponse(contentResponse);
		AbstractQuery query = (AbstractQuery) contentResponse.getSource();
		// Marks the query as having delivered data, which onContentError checks before showing an
		// error dialog.
		query.setHasData(true);
		
		if (contentResponse.hasType("GetRegionsResponse")) {
			regions = (Vector) contentResponse.getValue();
            // Looked up at once so checkData can choose between the saved region and region
            // selection.
            previousRegion = getPreviousRegion();
		} else if(contentResponse.hasType("GetSplashResponse")) {
			splash = (Splash) contentResponse.getValue();
			advertisingSplashReceived = true;
		}
	}

	@Override
	protected void onContentError(ContentError contentError) {
		super.onContentError(contentError);
		// Only errors typed with the ContentError class name are handled here.
		if (contentError.getType().equals(ContentError.class.getName())) {
			AbstractQuery query = (AbstractQuery) contentError.getSource();
			boolean hasData = query.isHasData();
	
			// A failing splash query must not block the startup
			if (query.getContentResponseType().equals("GetSplashResponse")) {
				// Counting it as having data skips the dialog, and the flag lets checkData go on
				// with splash still null, which leads to the home screen.
				hasData = true;
				advertisingSplashReceived = true;
			}
				
			// A query that already delivered data shows no dialog on a later error.
			if (!hasData) {
				showErrorDialog(query);
			}
		}
	}

	private void showErrorDialog(AbstractQuery query) {
		controller.showDialog(new NetworkErrorDialog(controller, query, CrousMobile.getManager()));
	}

	@Override
	protected void onDestroy() {
		unregisterEvents();
	}

	public void execute() {
		// checkData runs on the UI thread rather than on the thread that calls execute.
		controller.runOnUiThread(new Runnable() {
			public void run() {
				checkData();
			}
		});
	}

	private void checkData() {
		if (regions != null) {
			if (previousRegion != null) {
				if(!retreivingSplash) {
					postQuery(new GetSplash(previousRegion.getId()));
					retreivingSplash = true;
				}
			} else {
				// No saved region matched: the user picks one in ChangeCrousScreen, and no splash
				// query is posted.
				showNextScreen(new AppParam().getScreenParams(), ChangeCrousScreen.class);
				return;
			}
			
			if (advertisingSplashReceived) {
				AppParam params = new AppParam();
				params.setRegion(previousRegion);
				// The advertising splash is used only with an image URL and an unexpired date;
				// otherwise the launch count goes up and the home slide screen opens.
				if (splash != null && splash.getSplashImageUrl() != null
						&& !splash.isExpiredDate()) {
					params.setSplashImageUrl(splash.getSplashImageUrl());
					// The display time is scaled by 1000, so 4 becomes 4000.
					params.setSplashDisplayTime(splash.getDisplayTime() * 1000);
					showNextScreen(params.getScreenParams(), AdvertisingSplash.class);
				} else {
					CROUSPreferences.getPreferences().incrementLaunchCount();
					params.setScreenType(ScreenType.HOME);
					showNextScreen(params.getScreenParams(), AbstractSlideScreen.class);
				}
			}
		}
	}

	private void showNextScreen(final ScreenParams params, final Class screenClass) {
		// splashTimer is cleared on the first call, so later calls do nothing and the next screen
		// is chosen only once.
		if (splashTimer != null) {
			splashTimer.cancel();
			splashTimer = null;
			
			// The screen is replaced only from this callback: at once when located, or after the
			// user answers the location dialog.
			DistanceUtils.setListener(new LocationUpdateListener() {
				
				public void onLocationUpdate(boolean located) {
					if (located) {
						controller.getRootController().replaceCurrentScreen(screenClass, params);
					} else {
						DistanceUtils.showLocationDialog(new DialogClickListener() {
							public void onDialogClick(Dialog dialog, int button) {
								controller.getRootController().replaceCurrentScreen(screenClass, params);
							}
						},  controller);
					}
				}
			});
			
			// Location lookup starts on the UI thread only after the listener is set.
			controller.runOnUiThread(new Runnable() {
				public void run() {
					DistanceUtils.init();					
				}
			});
		}
	}

	private Region getPreviousRegion() {
		String selectedCROUSCode = CROUSPreferences.getPreferences()
				.getSelectedRegionCode();
		Region selectedRegion = null;
		// Linear search by region code; returns the first match, or null when no region has the
		// saved code, including a null saved code.
		for (int i = 0; i < regions.size(); i++) {
			Region region = (Region) regions.elementAt(i);
			String regionCode = region.getCode();

			if (regionCode.equals(selectedCROUSCode)) {
				selectedRegion = region;
				break;
			}
		}
		return selectedRegion;
	}
}
