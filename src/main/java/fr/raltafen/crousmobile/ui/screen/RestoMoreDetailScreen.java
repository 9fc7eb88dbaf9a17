/*
 * Shows a single restaurant's or food truck's info and contact text as HTML in a read-only web
 * view. loadData posts a cache-only query chosen from the model type in the screen parameters.
 * onReceiveEvent passes the result to onRestaurantReceived, which loads the HTML. The loading
 * dialog is dismissed when the web view reports full progress or when a five-second timer fires,
 * whichever comes first. The navigation menu can open a map screen or external directions for the
 * loaded model.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.event.Event;
import com.evradex.graphics.Color;
import com.evradex.location.Location;
import com.evradex.maps.MapDirectionRequest;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.WebView;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetFoodTruck;
import fr.raltafen.crousmobile.service.query.GetRestaurant;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenu;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenuItem;
import fr.raltafen.crousmobile.utils.HTMLUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Screen to display the details of the restaurant: allow to view the informations and contact 
 * informations of the selected restaurant.
 * 
 */
public class RestoMoreDetailScreen extends AbstractScreen {

    /**
     * Progress value the web view reports when the page has fully loaded.
     */
    private static final int LOADING_COMPLETED = 100;
    /**
     * Delay in milliseconds before the loading dialog is dismissed even if the page has not
     * finished.
     */
    private static final int LOADING_TIME_OUT = 5000;

    private WebView webView;
    private Restaurant model;
    /**
     * Fallback timer for the loading dialog. It is replaced on each received model and cancelled
     * once the page reports full progress.
     */
    private Timer timeout;

    private NavBarMenuItem navDirectionButton;
    private NavBarMenuItem navMapButton;

    @Override
    public void onNavMenuCreate(NavBarMenu navBar) {
        super.onNavMenuCreate(navBar);
    }

    /**
     * Menu actions do nothing until a model is loaded. The loaded model must implement
     * Localizable, because of the casts. Errors while opening external directions are only logged.
     */
    @Override
    public void onNavMenuAction(NavBarMenuItem item) {
        super.onNavMenuAction(item);

        if (getCurrentModel() != null) {
            if (item.equals(navDirectionButton)) {
                final AppParam params = new AppParam(getScreenParams());
                params.setLocalizable((Localizable) getCurrentModel());
                controller.getRootController().pushScreen(MapScreen.class, getScreenParams());
            } else if (item.equals(navMapButton)) {
                final Localizable target = (Localizable) getCurrentModel();
                try {
                    Location targetLocation = new Location(target.getLatitude(), target.getLongitude());
                    MapDirectionRequest.openMapsForDirection(targetLocation, target.getTitle());
                } catch (Exception e) {
                    Log.error("AbstractDetailScreen.onNavigationButtonClicked:", e);
                }
            }
        }
    }

    protected View createContent() {
        webView = new WebView() {
            @Override
            protected void onProgressChanged(WebView view, int loadProgressValue) {
                if (loadProgressValue == LOADING_COMPLETED) {
                    // The timer is set just before loadHTML is called, so completion stops the
                    // fallback and dismisses the dialog once.
                    timeout.cancel();
                    onDataLoaded();
                }
            }
        };
        webView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        webView.setBackgroundColor(Color.WHITE);
        webView.setZoomEnabled(false);
        webView.setVerticalScroll(true);
        webView.setHorizontalScroll(false);
        webView.setReadOnly(true);

        return webView;
    }

    protected void doRegisterEvents() {
        // The event type is taken from the same query selection that loadData uses, so the
        // registered type matches the posted query.
        registerEvent(getDataQuery().getContentResponseType());
    }

    protected ApiQuery getDataQuery() {
        final AppParam params = new AppParam(getScreenParams());
        // A model type of "foodtruck", in any letter case, loads a food truck by id. Any other
        // type, including null, loads a restaurant by zone and id.
        if ("foodtruck".equalsIgnoreCase(params.getModelType())) {
            return new GetFoodTruck(params.getModelId());
        } else {
            return new GetRestaurant(getAppParams().getZone().getId(), params.getModelId(), true);
        }
    }

    protected void loadData() {
        if (model == null) {
            final ApiQuery query = getDataQuery();
            // Reads only from the cache; no network fetch is requested here.
            query.setCacheOnly();

            postQuery(query);
        }
    }

    public void onReceiveEvent(Event event) {
        super.onReceiveEvent(event);

        // A new query object is built only to read its response type.
        if (event.hasType(getDataQuery().getContentResponseType())) {
            final Restaurant restaurant = (Restaurant) event.getValue();
            onRestaurantReceived(restaurant);
        }
    }

    /**
     * A null restaurant is stored but nothing else happens, so the loading dialog keeps showing.
     */
    private void onRestaurantReceived(Restaurant restaurant) {
        model = restaurant;

        if (model != null) {

            //By default, If the loading screen hasn't finished, finish it!
            if (timeout != null) {
                timeout.cancel();
            }
            // The task cancels the timer it was scheduled on through this local variable, not
            // through the field, which a later model may have replaced.
            final Timer timer = new Timer();
            timeout = timer;
            timeout.schedule(new TimerTask() {
                public void run() {
                    timer.cancel();
                    onDataLoaded();
                }
            }, LOADING_TIME_OUT);

            webView.loadHTML(getDetailContent(), "text/html", null);
        }
    }

    protected String getScreenTitle() {
        final AppParam params = new AppParam(getScreenParams());
        return params.getModelTitle();
    }

    public String getGADisplayName() {
        return getScreenTitle();
    }

    protected boolean shouldShowLoadingDialog() {
        return model == null;
    }

    public ModelObject getCurrentModel() {
        return model;
    }

    /**
     * Joins the info text and then the contact text into one HTML page. Either part is left out,
     * with an error logged, when null or empty; if both are missing, an empty list is wrapped.
     */
    private String getDetailContent() {
        final Vector bodyContent = new Vector();

        final String description = model.getInfo();
        if (StringUtils.isNullOrEmpty(description)) {
            Log.error("Restaurant : " + model.getTitle() + " has no infos!");
        } else {
            bodyContent.addElement(description);
        }

        final String contact = model.getContact();
        if (StringUtils.isNullOrEmpty(contact)) {
            Log.error("Restaurant : " + model.getTitle() + " has no contact!");
        } else {
            bodyContent.addElement(contact);
        }

        return HTMLUtils.wrapHTMLContent(bodyContent, null);
    }

    /**
     * Toolbar flags: notification and navigation are on, the rest off.
     */
    public boolean isFavouriteButtonAvailable() {
        return false;
    }

    public boolean isInfoButtonAvailable() {
        return false;
    }

    public boolean isNotifButtonAvailable() {
        return true;
    }

    public boolean isNavigateButtonAvailable() {
        return true;
    }

    public boolean isProximityButtonAvailable() {
        return false;
    }

    public boolean isChangeCROUSAvailable() {
        return false;
    }

    public boolean isCreditButtonAvailable() {
        return false;
    }
}
