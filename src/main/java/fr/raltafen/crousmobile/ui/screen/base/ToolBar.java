/*
 * Builds a toolbar of image buttons from one of two layouts and turns each click into an action
 * driven by the ToolBarListener the hosting screen supplies. The constructor picks an animated
 * layout on OS versions above 10 on non-tablets and a static one otherwise, and initToolBar and
 * setShareButtonAvailable repeat that same test. After construction, initToolBar must be called to
 * set button visibility from the listener and to place the sliding share bar at its start offset.
 * Actions push screens through the controller, send share or favourite events on the application
 * event bus, or open directions in a maps app. The fields toolBarClosed and startedAnimation carry
 * the share bar's open or closed state and its animation timing from one click to the next.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.app.Application;
import com.evradex.app.Controller;
import com.evradex.app.ResManager;
import com.evradex.googleanalytics.GAEventManager;
import com.evradex.location.Location;
import com.evradex.maps.MapDirectionRequest;
import com.evradex.maps.MapRequestException;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageButton;
import com.evradex.ui.View;
import com.evradex.ui.animation.Animation;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.DeviceInfo;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.service.event.FavouriteEvents;
import fr.raltafen.crousmobile.service.event.ShareToSocial;
import fr.raltafen.crousmobile.service.event.ShareWithEmail;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.screen.CreditsScreen;
import fr.raltafen.crousmobile.ui.screen.HelpScreen;
import fr.raltafen.crousmobile.ui.screen.MapScreen;
import fr.raltafen.crousmobile.ui.screen.NotificationScreen;
import fr.raltafen.crousmobile.ui.screen.ProximityScreen;

public class ToolBar implements ClickListener
{
	/**
	 * True while the share bar sits at its start offset; each accepted share click flips it.
	 */
	private boolean 			toolBarClosed = true;
	/**
	 * Time in milliseconds when the last share-bar slide started. Starting at 0 lets the first
	 * click through, because the current time minus 0 is far above 500.
	 */
	private long 				startedAnimation = 0;
	private Controller 			controller;
	/**
	 * Asked at click time for the current model, share content and parameters, so its answers may
	 * differ between clicks.
	 */
	private ToolBarListener 	listener;
	private View 				layout;
	
	private ImageButton ibtMap;
	private ImageButton ibtDirection;
	private ImageButton ibtBookmark;
	private ImageButton ibtCredits;
	private ImageButton ibtHelp;
	private ImageButton ibtNotification;
	private ImageButton ibtProximity;
	private ImageButton ibtShare;
	private ImageButton ibtMail;
	private ImageButton ibtFacebook;
	private ImageButton ibtTwitter;
	private HorizontalLayout shareBarLayout;
	
	public ToolBar(Controller controller, ToolBarListener listener)
	{
		this.controller = controller;
		this.listener = listener;
		
		// Only the animated layout has the OPEN_BAR view that is looked up below, so
		// shareBarLayout stays null on the static layout.
		if(DeviceInfo.getOSVersion() > 10  && !DeviceInfo.isTablet())
			layout = ResManager.getLayout(Res.layout.toolbar);
		else
			layout = ResManager.getLayout(Res.layout.toolbar_no_animation);
		layout.setHeight(Dim.ToolBar.TOOLBAR_HEIGHT);
		
		// Main bar
		ibtMap = (ImageButton) layout.findView(Res.id.BUTTON_MAP);
		// The map button is the only main-bar button given left padding as well as right padding.
		ibtMap.setPaddingLeft(15);
		ibtMap.setPaddingRight(15);
		ibtMap.setClickListener(this);
		
		ibtDirection = (ImageButton) layout.findView(Res.id.BUTTON_DIRECTION);
		ibtDirection.setPaddingRight(15);
		ibtDirection.setClickListener(this);
		
		ibtBookmark = (ImageButton) layout.findView(Res.id.BUTTON_BOOKMARK);
		ibtBookmark.setPaddingRight(15);
		ibtBookmark.setClickListener(this);
		
		ibtCredits = (ImageButton) layout.findView(Res.id.BUTTON_CREDITS);
		ibtCredits.setPaddingRight(15);
		ibtCredits.setClickListener(this);
		
		ibtHelp = (ImageButton) layout.findView(Res.id.BUTTON_HELP);
		ibtHelp.setPaddingRight(15);
		ibtHelp.setClickListener(this);
		
		ibtNotification = (ImageButton) layout.findView(Res.id.BUTTON_NOTIFICATION);
		ibtNotification.setPaddingRight(15);
		ibtNotification.setClickListener(this);
		
		ibtProximity = (ImageButton) layout.findView(Res.id.BUTTON_PROXIMITY);
		ibtProximity.setPaddingRight(15);
		ibtProximity.setClickListener(this);
		
		// Share bar
		ibtShare = (ImageButton) layout.findView(Res.id.BUTTON_SHARE);
		// Its click listener is set further down, in both layout branches.
		ibtShare.setPaddingLeft(15);
		ibtShare.setPaddingRight(15);
		
		ibtMail = (ImageButton) layout.findView(Res.id.BUTTON_MAIL);
		ibtMail.setPaddingRight(15);
		ibtMail.setClickListener(this);
		ibtFacebook = (ImageButton) layout.findView(Res.id.BUTTON_FACEBOOK);
		ibtFacebook.setPaddingLeft(15);
		ibtFacebook.setPaddingRight(15);
		ibtFacebook.setClickListener(this);
		ibtTwitter = (ImageButton) layout.findView(Res.id.BUTTON_TWITTER);
		ibtTwitter.setPaddingLeft(15);
		// Twitter gets twice the right padding of the other buttons.
		ibtTwitter.setPaddingRight(30);
		ibtTwitter.setClickListener(this);
		
		if(DeviceInfo.getOSVersion() > 10  && !DeviceInfo.isTablet())
		{
			ibtShare.setClickListener(this);
			shareBarLayout = (HorizontalLayout) layout.findView(Res.id.OPEN_BAR);
			// The share bar's width is capped at the smaller screen side, so it is the same in
			// either orientation; for example, 480 by 800 gives 480.
			shareBarLayout.setWidth(Math.min(Dim.SCREEN_WIDTH, Dim.SCREEN_HEIGHT));
		}
		else
		{
			ibtShare.setClickListener(this);
			// Only on the static layout does the mail button get left padding.
			ibtMail.setPaddingLeft(15);
		}
		// The share manager receives the same listener as this toolbar.
		CrousMobile.getShareManager().setListener(listener);
	}
	
	public void initToolBar()
	{
		ibtMap.setVisible(listener.isNavigateButtonAvailable());
		// The map and direction buttons are shown or hidden together.
		ibtDirection.setVisible(listener.isNavigateButtonAvailable());
		ibtBookmark.setVisible(listener.isFavouriteButtonAvailable());
		ibtProximity.setVisible(listener.isProximityButtonAvailable());
		
		// Notification, help and credits show exactly when the bookmark is hidden, so a screen
		// that offers favourites shows the bookmark in place of these three.
		ibtNotification.setVisible(!listener.isFavouriteButtonAvailable()); 
		ibtHelp.setVisible(!listener.isFavouriteButtonAvailable());
		ibtCredits.setVisible(!listener.isFavouriteButtonAvailable());
		 
		
		setShareButtonAvailable(listener.isShareButtonsAvailable());
		
		if(DeviceInfo.getOSVersion() > 10  && !DeviceInfo.isTablet())
		{
			Animation anim = Animation.animate(shareBarLayout);
			// A zero duration snaps the share bar to INITIAL_POSITION straight away, which matches
			// the closed starting state.
			anim.setDuration(0);
			anim.translationX(Dim.ToolBar.INITIAL_POSITION);
			anim.start();
		}
	}
	
	public void setShareButtonAvailable(boolean visible)
	{
		// On the animated layout the whole bar and its toggle button are hidden together. On the
		// static layout the three share buttons are hidden one by one, and the share button is
		// left as it is.
		if(DeviceInfo.getOSVersion() > 10  && !DeviceInfo.isTablet())
		{
			shareBarLayout.setVisible(visible);
			ibtShare.setVisible(visible);
		}
		else
		{
			ibtMail.setVisible(visible);
			ibtFacebook.setVisible(visible);
			ibtTwitter.setVisible(visible);	
		}
	}
	
	public void setProximityButtonVisible(boolean visible) {
		ibtProximity.setVisible(visible);
	}
	
	public void setCreditButtonVisible(boolean visible) {
		ibtCredits.setVisible(visible);
	}
	
	public void setInfoButtonVisible(boolean visible) {
		ibtHelp.setVisible(visible);
	}
	
	public void setNotifButtonVisible(boolean visible) {
		ibtNotification.setVisible(visible);
	}
	
	public void changeFavouriteStatus(boolean showAddFavourite) {
		// True shows the plain icon, meaning the item can be added; false shows the active icon.
		ibtBookmark.setImage(showAddFavourite ? R.drawable.icon_favourite : R.drawable.icon_favourite_active);
	}
	
	/**
	 * @return Tool bar main layout.
	 */
	public View getUI() {
		return layout;
	}
	
	@Override
	public void onClick(View v)
	{
		// Only the share branch checks shareBarLayout, so the share button does nothing on the
		// static layout.
		if(v.equals(ibtMap))
			onMapButtonClicked();
		else if(v.equals(ibtDirection))
			onDirectionButtonClicked();
		else if(v.equals(ibtFacebook))
			onFacebookButtonClicked();
		else if(v.equals(ibtMail))
			onEmailButtonClicked();
		else if(v.equals(ibtTwitter))
			onTwitterButtonClicked();
		else if(v.equals(ibtBookmark))
			onFavouriteButtonClicked();
		else if(v.equals(ibtProximity))
			onProximityButtonClicked();
		else if(v.equals(ibtHelp))
			onHelpButtonClicked();
		else if(v.equals(ibtNotification))
			onNotificationButtonClicked();
		else if(v.equals(ibtCredits))
			onCreditsButtonClicked();
		else if(v.equals(ibtShare) && shareBarLayout != null)
			onShareButtonClicked();
	}
	
	/**
	 * Tweet current model.
	 */
	public void onTwitterButtonClicked() {
		// The final string chooses the network. Facebook sends the same event with its own tag,
		// and neither records an analytics event here.
		Application.getCurrent().getEventBus().send(new ShareToSocial(listener.getShareLink(), listener.getShareText(), this, controller, "SHARE_WITH_TWITTER"));
	}
	
	/**
	 * Share current model on facebook.
	 */
	public void onFacebookButtonClicked() {
		Application.getCurrent().getEventBus().send(new ShareToSocial(listener.getShareLink(), listener.getShareText(), this, controller, "SHARE_WITH_FACEBOOK"));
	}
	
	/**
	 * Display current model on map.
	 */
	private void onMapButtonClicked()
	{
		// With no current model nothing happens. Otherwise the model must be Localizable or the
		// cast fails.
		if(listener.getCurrentModel() != null)
		{
			// The model is stored in the shared AppParam before the push, so MapScreen receives it
			// through the screen params. The push goes to the root controller, not to this
			// controller.
			listener.getAppParams().setLocalizable((Localizable) listener.getCurrentModel());
			controller.getRootController().pushScreen(MapScreen.class, listener.getAppParams().getScreenParams());
		}
	}
		
	/**
	 * Get the direction to the current model.
	 */
	private void onDirectionButtonClicked()
	{
		if(listener.getCurrentModel() != null)
		{
			Localizable selectedModel = (Localizable) listener.getCurrentModel();
			try
			{
				// Latitude and longitude become the destination and the title its label. Failures
				// are only logged and the user sees nothing.
				MapDirectionRequest.openMapsForDirection(new Location(selectedModel.getLatitude(), selectedModel.getLongitude()), selectedModel.getTitle());
			}
			catch (IllegalArgumentException e) {
				Log.error("RestoMoreDetailScreen.onNavigationButtonClicked:", e);
			}
			catch (MapRequestException e) {
				Log.error("RestoMoreDetailScreen.onNavigationButtonClicked:", e);
			}
		}
	}

	/**
	 * Share current model with email.
	 */
	private void onEmailButtonClicked() {
		Application.getCurrent().getEventBus().send(new ShareWithEmail(listener.getShareLink(), listener.getShareText(), this, controller));
		// Unlike the social shares, an email share also records an analytics event, built from the
		// region id and the display name.
		GAEventManager.getInstance().traceShareEmail(listener.getRegion().getId(),
				listener.getGADisplayName());
	}
	
	private void onProximityButtonClicked() {
		controller.pushScreen(ProximityScreen.class, listener.getAppParams().getScreenParams());
	}
	
	private void onFavouriteButtonClicked()
	{
		// The toolbar does not change the bookmark icon itself; changeFavouriteStatus must be
		// called to do that.
		Application.getCurrent().getEventBus().send(new FavouriteEvents(listener.getScreenFavourite(), "ChangeFavourite"));
	}
	
	private void onNotificationButtonClicked() {
		controller.pushScreen(NotificationScreen.class, listener.getAppParams().getScreenParams());
	}
	
	/**
	 * call help screen
	 */
	private void onHelpButtonClicked() {
		controller.pushScreen(HelpScreen.class, listener.getAppParams().getScreenParams());
	}
	
	/**
	 * call credits screen
	 */
	private void onCreditsButtonClicked() {
		controller.pushScreen(CreditsScreen.class, listener.getAppParams().getScreenParams());
	}
	
	/**
	 * Open or close share bar
	 */
	private void onShareButtonClicked()
	{
		// Debounce: clicks within 500 ms of the last start are ignored, the same as the animation
		// duration, so a slide can't be reversed midway. For example, a start at 1000 and a click
		// at 1400 gives 400 and is ignored, while a click at 1600 gives 600 and runs.
		long animationTime = System.currentTimeMillis() - startedAnimation;
		if(animationTime > 500)
		{
			Animation anim = Animation.animate(shareBarLayout);
			anim.setDuration(500);
			// When closed it slides to 0, which opens it; when open it slides back to
			// INITIAL_POSITION.
			if(toolBarClosed)
				anim.translationX(0);
			else
				anim.translationX(Dim.ToolBar.INITIAL_POSITION);
			
			startedAnimation = System.currentTimeMillis();
			anim.start();
			// The state flips when the slide starts, not when it ends.
			toolBarClosed = !toolBarClosed;
		}
	}
}
