/*
 * Base for the app's content screens. onCreate builds a white frame holding a black stripe, the
 * subclass view from createContent, an optional toolbar and a toast overlay, and records the
 * region and zone found in the screen params at that moment. onResume registers the shared event
 * types and then the subclass's own through doRegisterEvents, may show a wait dialog, and calls
 * loadData; onDataLoaded later hides that dialog and shows either the location dialog or pending
 * notifications. shouldShowLocationDialog is shared state: onResume resets it, onLocationUpdate
 * sets it and onDataLoaded reads it. onPause unregisters events and cancels requests under the
 * "ALL" key.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.content.ContentError;
import com.evradex.content.ContentResponse;
import com.evradex.event.Event;
import com.evradex.googleanalytics.GAEventManager;
import com.evradex.graphics.Color;
import com.evradex.io.file.File;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.dialog.Dialog;
import com.evradex.ui.dialog.WaitDialog;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.menu.Menu;
import com.evradex.ui.menu.MenuItem;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.navigation.LocationUpdateListener;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.NotificationManager;
import fr.raltafen.crousmobile.service.event.EventOnRightMenuOpened;
import fr.raltafen.crousmobile.service.event.FavouriteEvents;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.persistence.DocumentStorageManager;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;
import fr.raltafen.crousmobile.service.query.GetDocumentFile;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.dialog.InfoDialog;
import fr.raltafen.crousmobile.ui.dialog.NetworkErrorDialog;
import fr.raltafen.crousmobile.ui.screen.ChangeCrousScreen;
import fr.raltafen.crousmobile.ui.screen.NotificationScreen;
import fr.raltafen.crousmobile.ui.screen.ProximityScreen;
import fr.raltafen.crousmobile.ui.screen.WebScreen;
import fr.raltafen.crousmobile.ui.screen.home.HomeScreen;
import fr.raltafen.crousmobile.ui.screen.home.StandaloneHomeScreen;
import fr.raltafen.crousmobile.ui.view.ToastMessage;
import fr.raltafen.crousmobile.ui.view.nav.CrousNavBar;
import fr.raltafen.crousmobile.ui.view.nav.NavBarListener;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenu;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenuItem;

public abstract class AbstractScreen extends Screen implements NavBarListener, ToolBarListener, LocationUpdateListener {
    protected static final String REFERENCE_LOCAL_FILE = "file://";
    /**
     * Default link returned by getShareLink.
     */
    private static final String SHARE_URL_HOME = "http://www.student-services.example/services/smartphone/";
    /**
     * Items created in onNavMenuCreate; onNavMenuAction finds the clicked item by comparing it
     * with these fields through equals.
     */
    protected NavBarMenuItem navFavouriteButton;
    protected NavBarMenuItem navProximityButton;
    protected NavBarMenuItem navBackButton;
    protected NavBarMenuItem navChangeCrousButton;
    protected NavBarMenuItem navBookmark;
    protected CrousNavBar navBar;
    protected NavBarMenuItem navFaceBookButton;
    private NavBarMenuItem navTwitterButton;
    /**
     * Captured once in onCreate; getRegion and getZone return these copies, not whatever the
     * screen params hold later.
     */
    private Region activeRegion;
    private Zone activeZone;
    /**
     * Non-null only while the last dialog shown through showDialog is the wait dialog, so
     * hideWaitDialog never closes some other dialog.
     */
    private Dialog waitDialog;
    /**
     * Reset to false in onResume before loadData, so only location reports that arrive after
     * resuming decide what onDataLoaded shows.
     */
    private boolean shouldShowLocationDialog;
    private ToastMessage toastMessage;
    private ToolBar toolBar;

    @Override
    protected final void onCreate() {
        setTitleColor(Colors.DARK_GREY);
        setTitleBackgroundImage(R.drawable.fond_degrad_top);
        setScreenTitle("Crous Resto");
        setBackgroundColor(Color.WHITE);
        ((AbstractSlideScreen) controller.getParentController().getCurrent()).setTopScreen(this);

        activeRegion = getAppParams().getRegion();
        activeZone = getAppParams().getZone();

        // Registers this screen so that onLocationUpdate receives location availability.
        DistanceUtils.setListener(this);

        FrameLayout mainLayout = new FrameLayout();
        mainLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        mainLayout.setBackgroundColor(Color.WHITE);

        VerticalLayout container = new VerticalLayout();
        container.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        mainLayout.addView(container);

        //Bande noire de 8 en haut
        VerticalLayout blackStripe = new VerticalLayout();
        blackStripe.setStretchHorizontalMode(4);
        // 8 by default; subclasses can override getBlackStripeHeight.
        blackStripe.setHeight(getBlackStripeHeight());
        blackStripe.setBackgroundColor(Color.BLACK);
        container.addView(blackStripe);

        //Contenu de la page principale
        container.addView(createContent());

        // Built even when hasToolbar is false, so setShareButtonAvailable and
        // changeFavouriteStatus can call it without a null check; it is only added to the layout
        // and initialised when a toolbar is wanted.
        toolBar = new ToolBar(controller, this);
        if (hasToolbar()) {
            container.addView(toolBar.getUI());
            toolBar.initToolBar();
            toolBar.setProximityButtonVisible(isProximityButtonAvailable());
            toolBar.setCreditButtonVisible(isCreditButtonAvailable());
            toolBar.setInfoButtonVisible(isInfoButtonAvailable());
            toolBar.setNotifButtonVisible(isNotifButtonAvailable());
        }

        // Added to mainLayout after the container, not inside it.
        toastMessage = new ToastMessage();
        toastMessage.setLayoutAlignment(3);
        mainLayout.addView(toastMessage);

        setContent(mainLayout);
    }

    /**
     * Creates the nav bar on first use. onCreate calls this before onMenuCreate needs navBar, and
     * onResume calls it again with getScreenTitle; a null or empty title falls back to "Crous
     * Resto".
     */
    protected void setScreenTitle(String title) {
        if (navBar == null) {
            navBar = new CrousNavBar(this);
        }

        setTitleView(navBar);

        if (StringUtils.isNullOrEmpty(title)) {
            title = "Crous Resto";
        }

        navBar.setTitle(title);
    }

    @Override
    protected void onMenuCreate(Menu menu) {
        super.onMenuCreate(menu);
        navBar.onMenuCreate(menu);
    }


    @Override
    protected final void onMenuAction(MenuItem item) {
        super.onMenuAction(item);
        navBar.onMenuAction(item);
    }

    @Override
    public void onNavMenuCreate(NavBarMenu menu) {

        navBackButton = createNavBarMenuItem(1, (controller.getCurrent().getClass().equals(HomeScreen.class) ? R.drawable.icon_menu_side : R.drawable.icon_retour), 0);
        navBackButton.setAsLeftAction();
        menu.addItem(navBackButton);

        if (isChangeCROUSAvailable()) {
            navChangeCrousButton = createNavBarMenuItem(2, R.drawable.icon_change_crous, R.string.CHANGE_CROUS);
            menu.addItem(navChangeCrousButton);
        }

        navFavouriteButton = createNavBarMenuItem(4, R.drawable.icon_user, R.string.FAVOURITE);
        menu.addItem(navFavouriteButton);
    }

    /**
     * action is the id stored on the item, icon an image resource resolved through ResManager, and
     * title a string resource id.
     */
    protected NavBarMenuItem createNavBarMenuItem(int action, int icon, int title) {
        NavBarMenuItem menuItem = new NavBarMenuItem(action, ResManager.getImage(icon));
        menuItem.setText(title);
        menuItem.setShowAsAction(2);
        return menuItem;
    }

    @Override
    public void onNavMenuAction(NavBarMenuItem item) {
        if (item.equals(navBackButton)) {
            onBackAction();
        } else if (item.equals(navChangeCrousButton)) {
            controller.getRootController().pushScreen(ChangeCrousScreen.class, getAppParams().getScreenParams());
        } else if (item.equals(navFavouriteButton)) {
            send(new EventOnRightMenuOpened());
        } else if (item.equals(navProximityButton)) {
            controller.pushScreen(ProximityScreen.class, getAppParams().getScreenParams());
        } else if (item.equals(navFaceBookButton)) {
            toolBar.onFacebookButtonClicked();
        } else if (item.equals(navTwitterButton)) {
            toolBar.onTwitterButtonClicked();
        } else if (item.equals(navBookmark)) {
            send(new FavouriteEvents(getScreenFavourite(), "ChangeFavourite"));
        }
    }

    /**
     * Returns true without navigating when the current screen is HomeScreen or
     * StandaloneHomeScreen. Otherwise it pops when the screen type is null, HOME or
     * STANDALONE_HOME, and for any other type it replaces the current screen with
     * StandaloneHomeScreen; both of these return false.
     */
    public boolean onBackAction() {
        if (controller.getCurrent().getClass().equals(HomeScreen.class) || controller.getCurrent().getClass().equals(StandaloneHomeScreen.class)) {
            return true;
        } else {
            if (getAppParams().getScreenType() == null || getAppParams().getScreenType().equals(ScreenType.HOME) || getAppParams().getScreenType().equals(ScreenType.STANDALONE_HOME)) {
                controller.popScreen();
            } else {
                getAppParams().setScreenType(ScreenType.STANDALONE_HOME);
                controller.replaceCurrentScreen(StandaloneHomeScreen.class, getAppParams().getScreenParams());
            }
            return false;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        //Possibilité de maj les notif posté en background
        NotificationManager.getInstance().setNotificationsPending(true);
        registerEvent("SendFavourite");
        registerEvent("FavouriteUpdated");
        registerEvent("FavouriteListUpdated");
        registerEvent("FullFavouriteItems");
        registerEvent("GetDocumentFile");
        registerEvent("com.evradex.content.ContentError");
        doRegisterEvents();

        if (!NotificationManager.getInstance().processPendingNotification(controller) && shouldShowLoadingDialog()) {
            showWaitDialog();
        }

        shouldShowLocationDialog = false;
        loadData();

        if (getAppParams().getNotificationDialog()) {
            showNotificationDialog();
            getAppParams().setNotificationDialog(false);
        }

        setScreenTitle(getScreenTitle());

        GAEventManager.getInstance().traceScreenDisplayed(activeRegion.getId(), getGADisplayName());
    }

    @Override
    protected void onPause() {
        unregisterEvents();
        CrousMobile.getManager().cancelAll("ALL");
    }

    /**
     * waitDialog is set before showDialog so that showDialog's equality check keeps it. The dialog
     * cannot be cancelled by the user.
     */
    protected void showWaitDialog() {
        WaitDialog dialog = new WaitDialog();
        dialog.setMessage(R.string.LOADING);
        dialog.setCancellable(false);
        waitDialog = dialog;
        showDialog(dialog);
    }

    /**
     * Example: after showWaitDialog, waitDialog holds the wait dialog W. Showing an error dialog E
     * here then sets waitDialog to null, so a later hideWaitDialog does not close E. The
     * notification dialog shown in onResume clears it the same way.
     */
    protected void showDialog(Dialog dialog) {
        controller.showDialog(dialog);

        if (dialog.equals(waitDialog)) {
            waitDialog = dialog;
        } else {
            waitDialog = null;
        }
    }

    protected void hideWaitDialog() {
        if (waitDialog != null) {
            controller.hideDialog();
            waitDialog = null;
        }
    }

    protected void showToastMessage(String message) {
        if (toastMessage != null) {
            toastMessage.show(message);
        }
    }

    /**
     * Posts to the UI thread because it may be called from content callbacks. When location was
     * reported unavailable since resume, the location dialog is shown and notifications stay
     * pending; otherwise the pending flag is cleared and notifications are processed.
     */
    protected void onDataLoaded() {
        controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideWaitDialog();
                if (shouldShowLocationDialog) {
                    DistanceUtils.showLocationDialog(null, controller);
                } else {
                    NotificationManager.getInstance().setNotificationsPending(false);
                    NotificationManager.getInstance().processPendingNotification(controller);
                }
            }
        });
    }

    @Override
    protected void onContentResponse(ContentResponse response) {
        super.onContentResponse(response);
        ((AbstractQuery) response.getSource()).setHasData(true);
        if (response.hasType("GetDocumentFile")) {
            openMedia(((GetDocumentFile) response.getQuery()).getDocumentUrl());
        }
    }

    @Override
    public void onReceiveEvent(Event e) {
        super.onReceiveEvent(e);
        if (e.hasType("FavouriteListUpdated")) {
            boolean actionRemoveFav = checkFavouriteState();

            //Show toast
            toastMessage.show(ResManager.getString(actionRemoveFav ? R.string.FAVORITES_REMOVED : R.string.FAVORITES_ADDED));

            if (!actionRemoveFav) {
                traceFavourite();
            }
        } else if (e.hasType("FavouriteUpdated")) {
            checkFavouriteState();
        } else if (e.hasType("FullFavouriteItems")) {
            //Show toast
            toastMessage.show(ResManager.getString(R.string.FAVOURITES_FULL));
        }
    }

    /**
     * Calls onDataLoaded first to hide the wait dialog. It opens the local copy mapped from the
     * URL if that file exists, and otherwise shows an error dialog whose OK button only hides it.
     */
    private void openMedia(String url) {
        //On masque la popup
        onDataLoaded();
        //Ouverture en local
        String path = DocumentStorageManager.getInstance().getMediaFile(url).getAbsolutePath();
        if (new File(path).exists()) {
            Application.getCurrent().openURL(REFERENCE_LOCAL_FILE + path);
        } else {
            InfoDialog dialog = new InfoDialog(ResManager.getString(R.string.PDF_ERROR_TITLE), ResManager.getString(R.string.PDF_ERROR_MSG));
            dialog.setFirstBtnText(ResManager.getString(R.string.OK));
            dialog.setFirstBtnListener(new ClickListener() {
                @Override
                public void onClick(View view) {
                    controller.hideDialog();
                }
            });

            controller.showDialog(dialog);
        }
    }

    /**
     * Copies the current screen params, adds the web title and URL, and pushes WebScreen through
     * pushNextScreen, which also sets the region.
     */
    protected void openWebview(String url, String title) {
        AppParam params = new AppParam(getScreenParams());
        params.setWebTitle(title);
        params.setWebUrl(url);
        pushNextScreen(WebScreen.class, params);
    }

    protected void openWebview(String url) {
        // Passes an empty title.
        openWebview(url, "");
    }

    /**
     * Builds a fresh favourite from the current screen values rather than using the stored one.
     */
    private void traceFavourite() {
        Favourite favourite = getScreenFavourite();
        GAEventManager.getInstance().traceFavourite(favourite.getRegionId(), favourite.getDisplayTitle());
    }


    @Override
    protected void onContentError(ContentError error) {
        super.onContentError(error);
        //On affiche la popup
        if ("com.evradex.content.ContentError".equals(error.getType())) {
            AbstractQuery query = (AbstractQuery) error.getSource();
            boolean isAdditionalQuery = query.getContentResponseType().equals("GetGuidesResponse")
                    || query.getContentResponseType().equals("GetMenusResponse")
                    || query.getContentResponseType().equals("GetOnlineServicesResponse")
                    || query.getContentResponseType().equals("GetServicesResponse");

            boolean done = true;
            if (!isAdditionalQuery) {
                if (query.isHasData()) {
                    hideWaitDialog();
                    changeFavouriteStatus(false);
                } else {
                    done = false;
                }
            }

            if (!done) {
                showErrorDialog(query);
            }
        }
    }

    /**
     * The Open button clears the "later" preference and pushes NotificationScreen, Later sets the
     * preference to true, and Close sets it to false. All three hide the dialog.
     */
    private void showNotificationDialog() {
        InfoDialog dialog = new InfoDialog(ResManager.getString(R.string.NOTIFICATION_TITLE), ResManager.getString(R.string.NOTIFICATION_DIALOG));
        dialog.setFirstBtnText(ResManager.getString(R.string.BUTTON_OPEN));
        dialog.setFirstBtnListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                controller.hideDialog();
                CROUSPreferences.getPreferences().showNotificationDialogLater(false);
                controller.pushScreen(NotificationScreen.class, getAppParams().getScreenParams());
            }
        });

        dialog.setSecondBtnText(ResManager.getString(R.string.BUTTON_LATER));
        dialog.setSecondBtnListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                CROUSPreferences.getPreferences().showNotificationDialogLater(true);
                controller.hideDialog();
            }
        });

        dialog.setThirdBtnText(ResManager.getString(R.string.BUTTON_CLOSE));
        dialog.setThirdBtnListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                CROUSPreferences.getPreferences().showNotificationDialogLater(false);
                controller.hideDialog();
            }
        });

        showDialog(dialog);
    }

    /**
     * Starts from empty params, so the only value passed on is the region.
     */
    protected final void pushNextScreen(Class clazz) {
        pushNextScreen(clazz, new AppParam());
    }

    /**
     * The region is always overwritten with the current screen's region, even when clazz is null
     * and nothing is pushed.
     */
    protected final void pushNextScreen(Class clazz, AppParam params) {
        params.setRegion(getAppParams().getRegion());
        if (clazz != null) {
            controller.pushScreen(clazz, params.getScreenParams());
        }
    }

    /**Get title to trace
     *
     * @return string
     */
    @Override
    public String getGADisplayName() {
        // Defaults to getFavouriteTitle, which in turn defaults to getScreenTitle.
        return getFavouriteTitle();
    }

    @Override
    public Favourite getScreenFavourite() {

        Favourite fav = new Favourite();
        fav.setIcon(getFavoriteIcon());
        fav.setZoneId(getZone().getId());
        fav.setZone(getZone().getName());
        fav.setType(getFavouriteType());
        fav.setTitle(getFavouriteTitle());
        fav.setSubTitle(getFavoriteSubTitle());

        return fav;
    }

    /**
     * Called once, from onCreate.
     */
    protected abstract View createContent();

    /**
     * Called on every resume, after the wait dialog decision.
     */
    protected abstract void loadData();

    /**
     * Enregistre des Events depuis une classe dérivée
     */
    protected abstract void doRegisterEvents();


    protected abstract String getScreenTitle();

    protected String getFavouriteTitle() {
        return getScreenTitle();
    }

    @Override
    public ModelObject getCurrentModel() {
        return null;
    }

    protected int getBlackStripeHeight() {
        return 8;
    }

    protected String getFavoriteIcon() {
        return "";
    }

    protected String getFavoriteSubTitle() {
        return null;
    }

    protected String getFavouriteType() {
        return null;
    }

    private void showErrorDialog(AbstractQuery query) {
        NetworkErrorDialog dialog = new NetworkErrorDialog(controller, query, CrousMobile.getManager());
        showDialog(dialog);
    }

    protected boolean checkFavouriteState() {
        // Returns true when the favourite is not stored, meaning the toolbar should offer to add
        // it; the toolbar is updated before returning.
        boolean isFav = FileStorageManager.getInstance().getFavouriteLists().contains(getScreenFavourite());
        boolean showAddFavourite = !isFav;
        changeFavouriteStatus(showAddFavourite);
        return showAddFavourite;
    }

    private void changeFavouriteStatus(boolean showAddFavourite) {
        toolBar.changeFavouriteStatus(showAddFavourite);
    }

    @Override
    public String getShareLink() {
        return SHARE_URL_HOME;
    }

    @Override
    public String getShareText() {
        return ResManager.getString(R.string.SHARE_TEXT);
    }

    /**
     * When false, the toolbar is still constructed but never shown or initialised.
     */
    protected boolean hasToolbar() {
        return true;
    }

    protected void setShareButtonAvailable(boolean available) {
        toolBar.setShareButtonAvailable(available);
    }

    public boolean isChangeCROUSAvailable() {
        return true;
    }

    @Override
    public boolean isFavouriteButtonAvailable() {
        return true;
    }

    @Override
    public boolean isNavigateButtonAvailable() {
        return false;
    }

    @Override
    public boolean isShareButtonsAvailable() {
        return false;
    }

    public boolean isCreditButtonAvailable() {
        return true;
    }

    public boolean isInfoButtonAvailable() {
        return true;
    }

    @Override
    public boolean isProximityButtonAvailable() {
        return true;
    }

    public boolean isNotifButtonAvailable() {
        return false;
    }

    protected boolean shouldShowLoadingDialog() {
        return true;
    }

    @Override
    public Region getRegion() {
        return activeRegion;
    }

    public Zone getZone() {
        return activeZone;
    }

    @Override
    public AppParam getAppParams() {
        // Builds a new AppParam from the screen params on every call.
        return new AppParam(getScreenParams());
    }

    @Override
    public void onLocationUpdate(boolean locationAvailable) {
        // Set when location is unavailable and cleared by a later report that it is available;
        // onDataLoaded reads it.
        shouldShowLocationDialog = !locationAvailable;
    }

    @Override
    public void socialFeedback(String message) {
        showToastMessage(message);
    }
}
