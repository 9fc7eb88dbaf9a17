/*
 * Shows the restaurants of the selected zone as a list sorted by distance, with menu, info and
 * directions actions on each row. loadData posts a GetRestaurants query while no data is held.
 * onContentResponse filters responses by event type and hands new lists to onDataReceived, which
 * sorts them, toggles the empty-state label and rebinds the list adapter. Row buttons call
 * listeners that route through launchNextScreen, which either pushes a detail screen carrying the
 * selected model or opens map directions. The data field is shared state, since every row position
 * is looked up in it. The navigation bar adds notification, region-change and favourites items.
 */
package fr.raltafen.crousmobile.ui.screen.home;

import com.evradex.app.ResManager;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.graphics.Display;
import com.evradex.location.Location;
import com.evradex.maps.MapDirectionRequest;
import com.evradex.maps.MapRequestException;
import com.evradex.ui.ListView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.menu.Menu;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.NotificationManager;
import fr.raltafen.crousmobile.service.query.GetRestaurants;
import fr.raltafen.crousmobile.ui.list.HousesItem;
import fr.raltafen.crousmobile.ui.list.RestaurantItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.ChangeRegionScreen;
import fr.raltafen.crousmobile.ui.screen.NotificationScreen;
import fr.raltafen.crousmobile.ui.screen.RestoDetailScreen;
import fr.raltafen.crousmobile.ui.screen.RestoMoreDetailScreen;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenu;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenuItem;

import java.util.Vector;

public class StandaloneHomeScreen extends AbstractScreen {

    private NavBarMenuItem navNotificiationButton;

    private VerticalLayout content;
    private ListView listView;
    /**
     * Holds the sorted list the adapter shows. It starts empty, so the first loadData call
     * queries, and row positions index into it.
     */
    private Vector<ModelObject> data = new Vector<ModelObject>();
    private TextLabel noDataTextView;
    private NavBarMenuItem navChangeCrousButton;
    private boolean isViewAlreadyAdded = false;

    @Override
    protected View createContent() {

        content = new VerticalLayout();
        content.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        content.setContentAlignment(3);

        // Made visible only when a response brings an empty list, and hidden until then so nothing
        // but the list area shows while loading.
        noDataTextView = new TextLabel(R.string.no_house_available);
        noDataTextView.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        noDataTextView.setVisible(false);

        listView = new ListView();
        listView.setTag(ListView.class.toString());
        listView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        listView.setBackgroundColor(Color.WHITE);
        listView.setListIndicatorVisible(false);
        listView.setSeparatorVisible(false);

        content.addView(listView);

        content.addView(noDataTextView);

        return content;
    }

    private void onDirectionButtonClicked(int position) {
        // The position comes from a row listener and indexes the current sorted data; the element
        // must also implement Localizable or the cast throws.
        ModelObject item = (ModelObject) getCurrentData().elementAt(position);
        if (item != null) {
            Localizable localizable = (Localizable)item;

            // If the coordinates are rejected or the maps request fails, the exception is dropped
            // and the screen stays as it was.
            try {
                MapDirectionRequest.openMapsForDirection(new Location(localizable.getLatitude(),
                        localizable.getLongitude()), localizable.getTitle());
            } catch (IllegalArgumentException | MapRequestException ignored) {}
        }
    }

    /**
     * Maps each row action to its result: info opens RestoMoreDetailScreen, menu opens
     * RestoDetailScreen, and itinerary opens map directions for the same row.
     */
    private void launchNextScreen(NextScreen nextScreen, int position) {
        switch (nextScreen) {
            case info:
                launchScreen(RestoMoreDetailScreen.class, position);
                break;
            case menu:
                launchScreen(RestoDetailScreen.class, position);
                break;
            case itinerary:
                onDirectionButtonClicked(position);
                break;
            default:
                // Do nothing
        }
    }

    private void launchScreen(Class screenClass, int position) {
        // Builds on this screen's parameters, forces cache-only loading for the pushed screen and
        // attaches the selected row's model.
        AppParam appParams = new AppParam(getScreenParams());
        appParams.setCacheOnly(true);
        appParams.setModel((ModelObject) getCurrentData().elementAt(position));
        controller.pushScreen(screenClass, appParams.getScreenParams());
    }

    private HousesItem.HousesItemListener getHouseItemListener() {
        return new HousesItem.HousesItemListener() {

            @Override
            public void onItineraryClicked(int position) {
                launchNextScreen(NextScreen.itinerary, position);
            }

            @Override
            public void onInfosClicked(int position) {
                launchNextScreen(NextScreen.info, position);
            }
        };
    }

    private RestaurantItem.RestaurantItemListener getRestoItemListener() {
        return new RestaurantItem.RestaurantItemListener() {
            @Override
            public void onMenuClicked(int position) {
                launchNextScreen(NextScreen.menu, position);
            }

            @Override
            public void onItineraryClicked(int position) {
                launchNextScreen(NextScreen.itinerary, position);
            }

            @Override
            public void onInfosClicked(int position) {
                launchNextScreen(NextScreen.info, position);
            }
        };
    }

    private ItemBuilder getItemBuilder() {

        // Read once when the builder is made, so every row built by it gets the same width.
        final int witdh = Display.getWidthDP();
        return new ItemBuilder() {
            @Override
            public Item buildItem() {
                // Each row gets a fresh listener that routes back into launchNextScreen, plus the
                // size of the current data.
                return new RestaurantItem(getRestoItemListener(), witdh, getCurrentData().size());
            }
        };
    }

    private enum NextScreen {
        itinerary, info, menu
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes notification state each time the screen resumes.
        NotificationManager.getInstance().update();
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.RESTO);
    }

    protected ApiQuery getDataQuery() {
        // Uses the zone id from the app parameters. The method is protected and not final; an
        // override must stay consistent with getResponseEvent, because only responses of that type
        // are handled.
        return new GetRestaurants(getAppParams().getZone().getId(), true);
    }

    protected Class getDetailScreenClass() {
        return RestoDetailScreen.class;
    }

    @Override
    protected final void loadData() {
        // Queries only while no data is held, so a filled screen is not refetched. The cache-only
        // flag from the screen parameters is forwarded to the query before posting.
        if (data == null || data.isEmpty()) {
            ApiQuery query = getDataQuery();

            AppParam appParams = new AppParam(getScreenParams());
            if (appParams.isCacheOnly())
                query.setCacheOnly();
            postQuery(query);
            showWaitDialog();
        }
    }

    @Override
    protected boolean shouldShowLoadingDialog() {
        return data == null || data.isEmpty();
    }

    @Override
    protected void onContentResponse(ContentResponse response) {
        super.onContentResponse(response);
        // Responses of other types are ignored, and a value equal to the held data is skipped so
        // the rows are not rebuilt for nothing.
        if (response.hasType(getResponseEvent())) {
            // Avoid re-updated if the data were already set
            if (data == null || !data.equals(response.getValue())) {
                onDataReceived((Vector<ModelObject>) response.getValue());
            }
        }
    }

    private void onDataReceived(Vector<ModelObject> list) {

        // Sorting happens before the adapter is built, so row position N and later lookups by
        // position refer to element N of the same sorted vector.
        data = sortModelVector(list);

        if (data.isEmpty()) {
            noDataTextView.setVisible(true);
            listView.setVisible(false);
        } else {
            noDataTextView.setVisible(false);
            listView.setVisible(true);
        }

        // A new adapter is installed on every received list, rebuilding all rows.
        listView.setListAdapter(new SimpleTypeAdapter(getItemBuilder(), data));

        onDataLoaded();
    }

    @Override
    protected final void doRegisterEvents() {
        // The same event name is checked in onContentResponse, so registration and filtering stay
        // in step through getResponseEvent.
        registerEvent(getResponseEvent());
    }

    private Vector sortModelVector(Vector<ModelObject> unsortedData) {
        return DistanceUtils.sortByDistance(unsortedData);
    }

    private Vector getCurrentData() {
        return data;
    }

    @Override
    protected final void onMenuCreate(Menu menu) {
        super.onMenuCreate(menu);
        navBar.onMenuCreate(menu);
    }

    @Override
    public boolean isShareButtonsAvailable() {
        return false;
    }

    @Override
    public void onNavMenuCreate(NavBarMenu navMenu) {
        // An invisible left action added before the visible items.
        NavBarMenuItem separator = new NavBarMenuItem();
        separator.setAsLeftAction();
        separator.setVisible(false);
        navMenu.addItem(separator);

        // The ids 1, 2 and 4 are passed to createNavBarMenuItem, but onNavMenuAction tells items
        // apart by equality with the stored fields.
        navNotificiationButton = createNavBarMenuItem(1, R.drawable.ic_icon_notification_black, R.string.NOTIFICATION);
        navMenu.addItem(navNotificiationButton);

        navChangeCrousButton = createNavBarMenuItem(2, R.drawable.icon_change_crous, R.string.CHANGE_CROUS);
        navMenu.addItem(navChangeCrousButton);

        navFavouriteButton = createNavBarMenuItem(4, R.drawable.icon_user, R.string.FAVOURITE);
        navMenu.addItem(navFavouriteButton);

    }

    @Override
    public void onNavMenuAction(NavBarMenuItem item) {
        // Favourites go to the base class, and notifications push NotificationScreen on this
        // controller. Every other item, including the change-region button, pushes
        // ChangeRegionScreen on the root controller.
        if(item.equals(navFavouriteButton)){
            super.onNavMenuAction(item);
        }
        else if(item.equals(navNotificiationButton)){
            controller.pushScreen(NotificationScreen.class, getAppParams().getScreenParams());
        } else {
            controller.getRootController().pushScreen(ChangeRegionScreen.class, getAppParams().getScreenParams());
        }
    }

    protected String getResponseEvent() {
        return "GetRestaurantsResponse";
    }
}
