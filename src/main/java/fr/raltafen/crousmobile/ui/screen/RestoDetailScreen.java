/*
 * Shows restaurants and food trucks one at a time in a horizontal pager. Beside the pager sits a
 * one-column list of the same items, visible only on tablets. loadData posts a restaurant query
 * for the zone and a food-truck query. Each response is sorted by distance in onContentResponse
 * and passed to onRestaurantReceived, which fills the shared restos vector and jumps to the item
 * whose id matches the screen parameters. The list adapter, the pager adapter and the title,
 * favourite and share getters all read restos; the getters index it by the pager's current page.
 * changeResto keeps the title, arrow buttons, favourite state and list selection in step with the
 * page, and needs createContent to have built the pager and list before any response arrives.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.content.ContentError;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.graphics.Image;
import com.evradex.io.mail.Email;
import com.evradex.io.mail.EmailManager;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageButton;
import com.evradex.ui.PagerAdapter;
import com.evradex.ui.StretchMode;
import com.evradex.ui.View;
import com.evradex.ui.ViewPager;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.ui.listeners.PageChangeListener;
import com.evradex.util.DeviceInfo;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.query.GetFoodTrucks;
import fr.raltafen.crousmobile.service.query.GetRestaurants;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.list.RestaurantDetailsItem;
import fr.raltafen.crousmobile.ui.list.SimpleImageAndTextItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.CrousGridView;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.view.RestoRequestListener;
import fr.raltafen.crousmobile.utils.DateUtils;

import java.util.Vector;

public class RestoDetailScreen extends AbstractScreen implements ItemClickedListener {

    private static final String RESTO_TITLE_REQUEST =  ResManager.getString(R.string.RESTO_TITLE_REQUEST);
    private static final String RESTO_MESSAGE_REQUEST = ResManager.getString(R.string.RESTO_MESSAGE_REQUEST);
    private static final String RESTO_EMAIL_REQUEST_ADDRESS = ResManager.getString(R.string.RESTO_EMAIL_REQUEST_ADDRESS);
    /**
     * Integer division by 3, so a 1000-pixel screen gives a 333-pixel list column.
     */
    private static final int GRID_VIEW_WIDTH = Dim.SCREEN_WIDTH / 3;

    private CrousGridView gridView;
    private SimpleTypeAdapter adpater;

    private ViewPager restoPager;
    private ImageButton btnRestoLeft;
    private ImageButton btnRestoRight;
    /**
     * The single backing list for the list adapter, the pager adapter and the current-item
     * getters. It stays empty until a response contains the selected id, and is filled only once
     * after that.
     */
    private Vector restos = new Vector();

    @Override
    protected void doRegisterEvents() {
        // Both response types are registered because both feed the same onContentResponse branch.
        registerEvent("GetRestaurantsResponse");
        registerEvent("GetFoodTrucksResponse");
    }

    @Override
    protected void loadData() {
        // Nothing is requested once restos holds items, so reloading the screen after a successful
        // fill posts no new queries.
        if (restos.isEmpty()) {
            final GetRestaurants restosQuery = new GetRestaurants(getAppParams().getZone().getId(), true);
            final GetFoodTrucks foodTrucksQuery = new GetFoodTrucks();
            // The cache-only flag comes from the screen parameters and is applied to both queries
            // alike.
            if (new AppParam(getScreenParams()).isCacheOnly()) {
                restosQuery.setCacheOnly();
                foodTrucksQuery.setCacheOnly();
            }
            postQuery(restosQuery);
            postQuery(foodTrucksQuery);
        }
    }

    @Override
    protected boolean shouldShowLoadingDialog() {
        // The loading dialog stays up until restos is filled, which happens only when a response
        // contains the selected id.
        return restos.isEmpty();
    }

    @Override
    protected void onContentResponse(ContentResponse response) {
        super.onContentResponse(response);
        if (response.hasType("GetRestaurantsResponse")
                || response.hasType("GetFoodTrucksResponse")) {
            // This runs for each of the two responses, before its data is examined.
            onDataLoaded();
            // Each response is sorted on its own; restaurants and food trucks are never merged
            // into one list.
            final Vector sortedModels = DistanceUtils.sortByDistance((Vector) response.getValue());
            onRestaurantReceived(sortedModels);
        }
    }

    /**
     * Copies every model into restos and records the index of the one whose id equals the model id
     * in the screen parameters. If it is found, the pager is refreshed, moved to that page and the
     * screen updated. For example, id 42 at position 3 of five models opens page 3. If it is not
     * found, restos is emptied again so the other query's response still gets its turn and the
     * loading dialog stays.
     */
    protected void onRestaurantReceived(Vector models) {
        if (restos.isEmpty()) {
            final AppParam params = new AppParam(getScreenParams());
            final int selectedResto = params.getModelId();
            int pageNumber = -1;
            for (int i = 0; i < models.size(); i++) {
                final ModelObject resto = (ModelObject) models.elementAt(i);
                restos.addElement(resto);
                // When several models share the selected id, the last one wins.
                if (resto.getId() == selectedResto) {
                    pageNumber = i;
                }
            }
            if (pageNumber != -1) {
                // The pager's count comes from restos.size() through RestoPagerHandler, so it must
                // be refreshed after filling before setCurrentPage is called.
                restoPager.notifyDataChanged();
                restoPager.setCurrentPage(pageNumber);
                changeResto(pageNumber);
            } else {
                // Keeping restos empty lets a later response, such as the food trucks, be
                // processed and hold the selected id.
                restos.removeAllElements();
            }
        }
    }

    @Override
    protected View createContent() {
        final HorizontalLayout subLayout = new HorizontalLayout();
        subLayout.setBackgroundColor(Color.WHITE);
        subLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        subLayout.addView(createRestoListLayout());
        subLayout.addView(createRestoPager());
        return subLayout;
    }

    private View createRestoListLayout() {
        gridView = new CrousGridView();
        gridView.setStretchVerticalMode(4);
        gridView.setWidth(GRID_VIEW_WIDTH);
        gridView.setPaddingLeft(8);
        gridView.setPaddingRight(8);
        gridView.setSeparatorVisible(false);

        gridView.setListIndicatorVisible(false);
        gridView.setHorizontalSpacing(8);
        gridView.setVerticalSpacing(8);
        gridView.setNumColumns(1);
        gridView.setItemClickedListener(this);
        // The list is built and fed on every device but shown only on tablets; changeResto updates
        // its selection on tablets only.
        gridView.setVisible(DeviceInfo.isTablet());

        // The adapter is given restos itself, so the rows follow whatever the vector holds once
        // the grid is notified.
        adpater = new SimpleTypeAdapter(getItemBuilder(), restos);
        gridView.setListAdapter(adpater);
        gridView.setItemTypeAdapter(adpater);

        return gridView;
    }

    /**
     * Return the item builder for the restaurant list.
     * 
     * @return the item builder to inflate from.
     */
    private ItemBuilder getItemBuilder() {
        return new ItemBuilder() {
            public Item buildItem() {
                // Rows in this list are half the usual image row height.
                return new SimpleImageAndTextItem(Dim.ItemWithImage.ROW_HEIGHT / 2);
            }
        };
    }

    /**
     * List positions and pager pages share the order of restos, so a list index is used directly
     * as the page number.
     */
    public void onItemClicked(int position, View view) {
        restoPager.setCurrentPage(position);
    }

    /**
     * Builds a frame with the pager underneath and two arrow buttons over it. Each arrow shows the
     * inactive image normally and the active one when pressed. Both start hidden until
     * checkButtonResto runs.
     */
    private View createRestoPager() {
        final Image fleche_menu_Resto4Ia = ResManager.getImage(R.drawable.fleche_menu_4_inactive);
        final Image fleche_menu_Resto4 = ResManager.getImage(R.drawable.fleche_menu_4_active);
        final Image fleche_menu_Resto2Ia = ResManager.getImage(R.drawable.fleche_menu_2_inactive);
        final Image fleche_menu_Resto2 = ResManager.getImage(R.drawable.fleche_menu_2_active);

        final FrameLayout container = new FrameLayout();
        container.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        container.setBackgroundColor(Color.WHITE);

        restoPager = new ViewPager();
        restoPager.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        // One handler object serves as the page factory, the page-change listener and the request
        // listener of each page's detail item.
        RestoPagerHandler pagerHandler = new RestoPagerHandler();
        restoPager.setPagerAdapter(pagerHandler);
        restoPager.setPageChangeListener(pagerHandler);
        container.addView(restoPager);

        btnRestoLeft = new ImageButton();
        btnRestoLeft.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        btnRestoLeft.setLayoutAlignment(6);
        btnRestoLeft.setMarginLeft(Dim.RestoDetail.PADDING);
        btnRestoLeft.setImage(fleche_menu_Resto2Ia);
        btnRestoLeft.setImagePressed(fleche_menu_Resto2);
        btnRestoLeft.setClickListener(onRestoClick);
        btnRestoLeft.setVisible(false);
        container.addView(btnRestoLeft);

        btnRestoRight = new ImageButton();
        btnRestoRight.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        btnRestoRight.setLayoutAlignment(10);
        btnRestoRight.setMarginRight(Dim.RestoDetail.PADDING);
        btnRestoRight.setImage(fleche_menu_Resto4Ia);
        btnRestoRight.setImagePressed(fleche_menu_Resto4);
        btnRestoRight.setClickListener(onRestoClick);
        btnRestoRight.setVisible(false);
        container.addView(btnRestoRight);

        return container;
    }

    /**
     * Shared by both arrows: the left button moves one page back, and any other view moves one
     * page forward.
     */
    private ClickListener onRestoClick = new ClickListener() {
        public void onClick(View view) {
            int currentIndex = restoPager.getCurrentPage();
            if (view.equals(btnRestoLeft)) {
                currentIndex--;
            } else {
                currentIndex++;
            }

            if (currentIndex >= 0 || currentIndex <= restoPager.getViewsCount()) {
                restoPager.setCurrentPage(currentIndex);
            }
        }
    };

    /**
     * Builds pager pages from restos, follows page changes, and handles the mail and more-info
     * requests coming from a page's detail item.
     */
    private class RestoPagerHandler implements PagerAdapter,
            PageChangeListener,
            RestoRequestListener {

        /**
         * Each page gets its own RestaurantDetailsItem for the current region, with this handler
         * as its listener. The item is registered and then filled with the restos element at the
         * index.
         */
        public View createPage(int index) {
            RestaurantDetailsItem items = new RestaurantDetailsItem(getRegion().getId(), this);
            View ui = items.getUI();

            items.register();
            items.updateUI(restos.elementAt(index), index, false);

            return ui;
        }

        /**
         * Undoes the register call in createPage. The page view's tag is expected to hold its
         * RestaurantDetailsItem.
         */
        public void destroyPage(int index, View view) {
            ((RestaurantDetailsItem) view.getTag()).unregister();
        }

        public int getCount() {
            return restos.size();
        }

        /**
         * Swiping and arrow or list navigation all end here, keeping the title, arrows, favourite
         * and list selection in sync.
         */
        public void onPageChanged(int index) {
            changeResto(index);
        }

        /**
         * Builds the mail subject and body by filling the title and region into the string
         * patterns. Only the body also gets today's date. If no mail client is available, a toast
         * is shown instead.
         */
        public void onSendMail(String restaurantTitle) {

            final String region = new AppParam(getScreenParams()).getRegion().getName();
            final Email email = new Email();

            email.setTo(RESTO_EMAIL_REQUEST_ADDRESS)
                 .setSubject(createEmailContent(RESTO_TITLE_REQUEST, restaurantTitle, region, false))
                 .setBody(createEmailContent(RESTO_MESSAGE_REQUEST, restaurantTitle, region, true));
            email.setBcc("").setCc("");

            if (EmailManager.isEmailAvailable()) {
                EmailManager.getDefault().setActionChooserTitle(ResManager.getString(R.string.EMAIL_CHOOSING_TITLE));
                EmailManager.getDefault().send(email);
            } else {
                showToastMessage(ResManager.getString(R.string.EMAIL_CONTENT_ERROR));
            }
        }

        /**
         * Placeholders: {0} is the restaurant title, {1} the region, {2} today's date (body only). Pattern
         * "{0} - {1}" with title "x" and region "y" gives "x - y".
         */
        private String createEmailContent(String pattern, String restaurantTitle, String region, boolean isBody) {
            String content = StringUtils.replace(pattern, "{0}", restaurantTitle);
            content = StringUtils.replace(content, "{1}", region);
            // Date is replaced only for the body!
            if (isBody) {
                content = StringUtils.replace(content, "{2}", DateUtils.getDateOfToDay());
            }
            return content;
        }

        /**
         * Opens RestoMoreDetailScreen with the screen parameters carrying this model and its type.
         * That screen picks its query from the type.
         */
        public void goToInfos(Restaurant model) {
            final AppParam params = new AppParam(getScreenParams());
            params.setModel(model, model.getType());
            pushNextScreen(RestoMoreDetailScreen.class, params);
        }
    }

    /**
     * Precondition: index is valid in restos, and the element there is a Restaurant, because of
     * the cast.
     */
    private void changeResto(int index) {
        final Restaurant current = (Restaurant) restos.elementAt(index);

        setScreenTitle(current.getTitle());

        checkButtonResto();
        checkFavouriteState();

        // On tablets, the list highlights the row, redraws it and scrolls so the current item
        // stays visible.
        if (DeviceInfo.isTablet()) {
            adpater.setSelectedIndex(index);
            gridView.notifyDataChanged();
            gridView.scrollToPosition(index);
        }

        // Check share buttons availability.
        setShareButtonAvailable(!StringUtils.isNullOrEmpty(getShareLink()));
    }

    /**
     * Requires restos to be non-empty and the pager page to be within its bounds.
     */
    private Restaurant getCurrentResto() {
        return (Restaurant) restos.elementAt(restoPager.getCurrentPage());
    }

    /**
     * Errors pass to the base handling unless the source query's response type is
     * GetMenusResponse.
     */
    @Override
    protected void onContentError(ContentError error) {
        // Because of the restaurant detail items, this screen may receive some
        // GetMenusResponse for error: ignore them.
        boolean errorHandled = false;
        if (error.getType() == "com.evradex.content.ContentError") {
            final AbstractQuery source = (AbstractQuery) error.getSource();
            String errorType = source.getContentResponseType();
            errorHandled = errorType.equals("GetMenusResponse");
        }

        if (!errorHandled) {
            super.onContentError(error);
        }
    }

    protected String getScreenTitle() {
        return ResManager.getString(R.string.RESTO);
    }

    /**
     * No favourite can be made while the list is empty. Otherwise the base favourite is tagged
     * with the current page's model id, so it can reopen that item.
     */
    public Favourite getScreenFavourite() {
        final Favourite favourite;
        if (!restos.isEmpty()) {
            favourite = super.getScreenFavourite();
            favourite.setModelId(getCurrentResto().getId());
        } else {
            favourite = null;
        }
        return favourite;
    }

    protected String getFavoriteIcon() {
        return getCurrentResto().getThumbnailUrl();
    }

    /**
     * Falls back to the generic restaurants label while nothing is loaded.
     */
    protected String getFavouriteTitle() {
        if (restos.isEmpty()) {
            return ResManager.getString(R.string.RESTO);
        }
        return getCurrentResto().getTitle();
    }

    protected String getFavoriteSubTitle() {
        return ResManager.getString(R.string.RESTO);
    }

    /**
     * Always reports true; changeResto then enables or disables sharing depending on whether the
     * current item has a short URL.
     */
    public boolean isShareButtonsAvailable() {
        return true;
    }

    public String getShareLink() {
        return ((Restaurant) restos.elementAt(restoPager.getCurrentPage())).getSharingShortUrl();
    }

    public String getShareText() {
        return ResManager.getString(R.string.SHARE_RESTO) + ((Restaurant) restos.elementAt(restoPager.getCurrentPage())).getTitle();
    }

    /**
     * The left arrow shows when the page is above 0, and the right arrow when the page is below
     * the last index. With 3 items, page 0 shows only the right arrow and page 2 only the left
     * arrow.
     */
    private void checkButtonResto() {

        if (restos.isEmpty()) {
            hideButtonResto();
        } else {
            if (restoPager.getCurrentPage() > 0) {
                btnRestoLeft.setVisible(true);
            } else {
                btnRestoLeft.setVisible(false);
            }
            if (restoPager.getCurrentPage() < restos.size() - 1) {
                btnRestoRight.setVisible(true);
            } else {
                btnRestoRight.setVisible(false);
            }
        }
    }

    private void hideButtonResto() {
        btnRestoLeft.setVisible(false);
        btnRestoRight.setVisible(false);
    }

    /**
     * Separates detail favourites from the list screen's "LIST_RESTAURANTS" type.
     */
    protected String getFavouriteType() {
        return "DETAIL_RESTAURANTS";
    }

    /**
     * Toolbar flags: only the notification button is enabled among these.
     */
    @Override
    public boolean isNotifButtonAvailable() {
        return true;
    }

    @Override
    public boolean isProximityButtonAvailable() {
        return false;
    }

    @Override
    public boolean isChangeCROUSAvailable() {
        return false;
    }

    @Override
    public boolean isInfoButtonAvailable() {
        return false;
    }

    @Override
    public boolean isCreditButtonAvailable() {
        return false;
    }
}
