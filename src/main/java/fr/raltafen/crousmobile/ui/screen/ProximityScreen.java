/*
 * Shows the nearest restaurants, houses, services and food trucks both as a sectioned list and as
 * map markers, with a toggle between the two. Each response replaces its category's vector, adds
 * that category's markers, and then rebuilds filteredModel together with the parallel types array
 * that the list adapter methods index. When the user has turned location off, a message takes the
 * place of the toggle. Taps on a list row or a marker's info window open the detail screen chosen
 * by which vector holds the model.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.location.Location;
import com.evradex.location.LocationManager;
import com.evradex.maps.listener.InfoWindowClickListener;
import com.evradex.maps.overlay.Marker;
import com.evradex.platform.GooglePlayServicesUtils;
import com.evradex.ui.ItemTypeAdapter;
import com.evradex.ui.ListAdapter;
import com.evradex.ui.ListView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.service.query.GetHouses;
import fr.raltafen.crousmobile.service.query.GetRestaurants;
import fr.raltafen.crousmobile.service.query.GetServices;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.ProximityItem;
import fr.raltafen.crousmobile.ui.list.ProximitySection;
import fr.raltafen.crousmobile.ui.list.ProxyRestoItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ToggleLayout;
import fr.raltafen.crousmobile.ui.screen.house.HousesDetailScreen;
import fr.raltafen.crousmobile.ui.timer.CrousTimerTask;
import fr.raltafen.crousmobile.ui.timer.TimerTaskExecution;
import fr.raltafen.crousmobile.ui.view.ProximityMap;
import fr.raltafen.crousmobile.ui.view.ProximityMarker;
import fr.raltafen.crousmobile.utils.DateUtils;

import java.util.Vector;

public class ProximityScreen extends AbstractScreen implements ListAdapter, ItemTypeAdapter, InfoWindowClickListener {

    /**
     * Row view types returned by getItemViewType; NB_TYPE is their count as reported to the list.
     * Houses and services rows both render as a plain ProximityItem.
     */
    private static final int TYPE_SECTION = 0;
    private static final int TYPE_RESTO = 1;
    private static final int TYPE_SERVICE = 2;
    private static final int TYPE_HOUSES = 3;
    private static final int NB_TYPE = 4;

    /**
     * Caps the list at 4 rows each for restaurants, houses and services; food trucks are not
     * capped.
     */
    private static final int MAX_ITEMS = 4;

    /**
     * Mixes section title strings and model objects in display order; types[i] tells which kind
     * sits at position i, and both are rebuilt together in sortAndFilter.
     */
    private Vector filteredModel = new Vector();
    private Vector restoModels = new Vector();
    private Vector housesModels = new Vector();
    private Vector serviceModels = new Vector();
    protected Vector foodTruckModels = new Vector();
    private int[] types;

    //ui
    private ListView listView;
    private ProximityMap proximityMap;
    private TextLabel noLocationMessage;
    private ToggleLayout toggleLayout;
    /**
     * Makes the tablet map visible once, on the first response after it is created.
     */
    private boolean mapAlreadyLoaded = false;

    /**
     * Makes the loading dialog possible only on the first check; every later call returns false.
     */
    private boolean shown = false;

    @Override
    protected void doRegisterEvents() {
        registerEvent("GetHousesResponse");
        registerEvent("GetRestaurantsResponse");
        registerEvent("GetServicesResponse");
        registerEvent("GetFoodTrucksResponse");
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.PROXIMITY);
    }

    @Override
    public String getGADisplayName() {
        return getScreenTitle();
    }

    @Override
    protected void loadData() {
        // Requests only the categories still empty, so returning to the screen reuses the data
        // already held. Food trucks are not requested here, only handled when their response
        // arrives.
        if (restoModels.isEmpty()) {
            postQuery(new GetRestaurants(getRegion().getId()));
        }
        if (housesModels.isEmpty()) {
            postQuery(new GetHouses(getRegion().getId()));
        }
        if (serviceModels.isEmpty()) {
            postQuery(new GetServices(getRegion().getId()));
        }
        // Re-reads the location setting on each load, in case the user changed it while away.
        updateScreenForGpsStatus();
    }

    @Override
    protected boolean shouldShowLoadingDialog() {
        boolean result = !shown && (restoModels.isEmpty() || housesModels.isEmpty() || serviceModels.isEmpty());
        shown = true;
        return result;
    }

    @Override
    protected void onContentResponse(ContentResponse response) {
        super.onContentResponse(response);
        if (response.hasType("GetRestaurantsResponse")) {
            // Replaces the whole vector rather than merging into it. proximityMap is null when
            // Google Play Services is missing, so markers are skipped then.
            restoModels = (Vector) response.getValue();
            if (proximityMap != null) {
                proximityMap.addMarkers(restoModels);
            }
        } else if (response.hasType("GetHousesResponse")) {
            housesModels = (Vector) response.getValue();
            if (proximityMap != null) {
                proximityMap.addMarkers(housesModels);
            }
        } else if (response.hasType("GetServicesResponse")) {
            serviceModels = (Vector) response.getValue();
            if (proximityMap != null) {
                proximityMap.addMarkers(serviceModels);
            }
        } else if (response.hasType("GetFoodTrucksResponse")) {
            foodTruckModels = (Vector) response.getValue();
            if (proximityMap != null) {
                proximityMap.addMarkers(foodTruckModels);
            }
        }
        if (DeviceInfo.isTablet() && proximityMap != null && !mapAlreadyLoaded) {
            mapAlreadyLoaded = true;
            proximityMap.setVisible(true);
        }
        // Rebuilds the list after every response, so sections appear one by one as their
        // categories arrive.
        sortAndFilter();
        listView.notifyDataChanged();
        onDataLoaded();
    }

    @Override
    public boolean isProximityButtonAvailable() {
        return false;
    }

    private void onItemClicked(int index) {
        // Only model rows get a click listener in getItem, so this cast never sees a section title
        // string.
        goToDetail((ModelObject) filteredModel.elementAt(index));
    }

    private void goToDetail(ModelObject model) {
        Class<?> clazz = null;
        AppParam param = new AppParam(getScreenParams());
        // Food trucks open the restaurant detail screen. Membership is checked with contains, so
        // the model must still be in one of the current vectors.
        if (restoModels.contains(model) || foodTruckModels.contains(model)) {
            clazz = RestoDetailScreen.class;
        } else if (housesModels.contains(model)) {
            clazz = HousesDetailScreen.class;
        } else if (serviceModels.contains(model)) {
            clazz = ServicesDetailScreen.class;
        }

        param.setModel(model);
        param.setCacheOnly(true);
        pushNextScreen(clazz, param);
    }

    @Override
    public boolean isShareButtonsAvailable() {
        return false;
    }

    @Override
    public boolean isFavouriteButtonAvailable() {
        return false;
    }

    /**
     * Builds a new item on every call. Food truck rows are typed TYPE_RESTO, so they get a
     * ProxyRestoItem like restaurants.
     */
    protected Item getItem(final int index) {
        if (getItemViewType(index) == TYPE_SECTION) {
            return new ProximitySection();
        } else {
            ProximityItem item;
            if (getItemViewType(index) == TYPE_RESTO) {
                item = new ProxyRestoItem();
            } else {
                item = new ProximityItem();
            }
            item.setClickListener(new ClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClicked(index);
                }
            });
            return item;
        }
    }

    /**
     * Sorts each category by distance, keeps the closest ones, and writes each section's title
     * followed by its rows. For example, 6 restaurants, no houses, 2 services and 3 food trucks
     * give (1+4) + 0 + (1+2) + (1+3) = 12 positions.
     */
    private void sortAndFilter() {
        this.filteredModel.removeAllElements();

        Vector restoTmp = DistanceUtils.sortByDistance(restoModels);
        Vector housesTmp = DistanceUtils.sortByDistance(housesModels);
        Vector serviceTmp = DistanceUtils.sortByDistance(serviceModels);
        Vector foodTruckTmp = DistanceUtils.sortByDistance(foodTruckModels);

        int restoSize = Math.min(restoTmp.size(), MAX_ITEMS);
        int housesSize = Math.min(housesTmp.size(), MAX_ITEMS);
        int serviceSize = Math.min(serviceTmp.size(), MAX_ITEMS);
        int foodSize = foodTruckTmp.size();

        // This count must match exactly what the fill loops below write, or types overflows or
        // leaves positions unset.
        int size = 0;
        if (restoSize > 0) {
            size += 1;
            size += restoSize;
        }
        if (housesSize > 0) {
            size += 1;
            size += housesSize;
        }
        if (serviceSize > 0) {
            size += 1;
            size += serviceSize;
        }
        if (!foodTruckTmp.isEmpty()) {
            size += 1;
            size += foodTruckTmp.size();
        }
        this.types = new int[size];

        int pos = 0;
        int i;

        if (restoSize > 0) {
            this.types[pos] = TYPE_SECTION;
            this.filteredModel.addElement(ResManager.getString(R.string.RESTO));
            pos++;
            for (i = 0; i < restoSize; i++) {
                this.filteredModel.addElement(restoTmp.elementAt(i));
                this.types[pos] = TYPE_RESTO;
                pos++;
            }
        }

        if (housesSize > 0) {
            this.types[pos] = TYPE_SECTION;
            this.filteredModel.addElement(ResManager.getString(R.string.HOUSES));
            pos++;
            for (i = 0; i < housesSize; i++) {
                this.filteredModel.addElement(housesTmp.elementAt(i));
                this.types[pos] = TYPE_HOUSES;
                pos++;
            }
        }

        if (serviceSize > 0) {
            this.types[pos] = TYPE_SECTION;
            this.filteredModel.addElement(ResManager.getString(R.string.SERVICES));
            pos++;
            for (i = 0; i < serviceSize; i++) {
                this.filteredModel.addElement(serviceTmp.elementAt(i));
                this.types[pos] = TYPE_SERVICE;
                pos++;
            }
        }
        if (foodSize > 0) {
            this.types[pos] = TYPE_SECTION;
            // The food truck section title has today's date appended.
            this.filteredModel.addElement(ResManager.getString(R.string.FOOD_TRUCK_SECTION) + DateUtils.getDateOfToDay());
            pos++;
            for (i = 0; i < foodSize; i++) {
                this.filteredModel.addElement(foodTruckTmp.elementAt(i));
                this.types[pos] = TYPE_RESTO;
                pos++;
            }
        }
    }

    protected Location getCurrentLocation() {
        return LocationManager.getDefault().getLastKnownLocation();
    }

    @Override
    protected View createContent() {
        VerticalLayout layout = new VerticalLayout();
        layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);

        View v;
        // Without Play Services a message label takes the map's place and proximityMap stays null,
        // which the null checks in onContentResponse rely on.
        if(!GooglePlayServicesUtils.isAvailable()){
            TextLabel mapNotAvailable = new TextLabel();
            mapNotAvailable.setText(R.string.MAP_NOT_AVAILABLE);
            mapNotAvailable.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
            mapNotAvailable.setContentAlignment(3);
            mapNotAvailable.setTextColor(Color.BLACK);
            mapNotAvailable.setFont(Fonts.FONT_SIZE_LARGE);
            v = mapNotAvailable;
        }
        else{
            // Map
            proximityMap = new ProximityMap();
            // Marker info window taps come back to onInfoWindowClicked on this screen.
            proximityMap.getMap().setInfoWindowClickListener(this);
            v = proximityMap;
        }

        // List
        createListView();

        // ToggleLayout
        toggleLayout = new ToggleLayout(listView, v, false, null);
        toggleLayout.setToggleButtonImages(R.drawable.icon_list_inactive,
                R.drawable.icon_list_active, R.drawable.icon_carte_inactive, R.drawable.icon_carte_active);
        layout.addView(toggleLayout.getUI());

        // pas de localisation
        noLocationMessage = new TextLabel();
        noLocationMessage.setText(R.string.PROXIMITY_NO_GPS);
        noLocationMessage.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        noLocationMessage.setContentAlignment(3);
        noLocationMessage.setTextColor(Color.BLACK);
        noLocationMessage.setFont(Fonts.FONT_SIZE_LARGE);
        layout.addView(noLocationMessage);

        // This must run after toggleLayout and noLocationMessage are created, since it uses both.
        updateScreenForGpsStatus();
        return layout;
    }

    @Override
    public void onInfoWindowClicked(final Marker marker) {
        // Opens the detail from a CrousTimerTask started with 50, then hops to the UI thread to
        // push the screen. The cast assumes every marker on this map is a ProximityMarker.
        new CrousTimerTask(new TimerTaskExecution() {
            @Override
            public void execute() {
                controller.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goToDetail(((ProximityMarker )marker).getModel());
                    }
                });

            }
        }).startForDuration(50);
    }

    private void createListView() {
        listView = new ListView();
        listView.setPaddingLeft(8);
        listView.setPaddingRight(8);
        listView.setSeparatorVisible(false);
        listView.setListIndicatorVisible(false);
        listView.setBackgroundColor(Color.WHITE);
        listView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        // The screen itself is the list's adapter, so getCount, getView and getItemViewType read
        // filteredModel and types.
        listView.setListAdapter(this);
    }

    protected void updateScreenForGpsStatus() {
        boolean gpsEnabled = LocationManager.getDefault().isLocationEnabledByUser();
        // Shows either the list/map toggle or the no-location message, never both.
        toggleLayout.getUI().setVisible(gpsEnabled);
        noLocationMessage.setVisible(!gpsEnabled);
    }

    /**
     * Adapter list methods
     */
    @Override
    public int getCount() {
        return filteredModel.size();
    }

    @Override
    public View getView(int index, View convertView, View parent) {
        // convertView is ignored, so a new item is built and filled for every row requested.
        Item item = getItem(index);
        View v = item.getUI();
        Object data = filteredModel.elementAt(index);
        item.updateUI(data, index, false);
        return v;
    }

    @Override
    public int getItemViewType(int index) {
        // types is null until the first response, but getCount is 0 until then, so this is not
        // reached as long as the list only asks for indexes below getCount.
        return types[index];
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public int getViewTypeCount() {
        return NB_TYPE;
    }

    @Override
    public boolean isEnabled(int i) {
        return true;
    }


}
