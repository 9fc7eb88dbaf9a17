/*
 * Shows one restaurant's details screen: a header with thumbnail, type, distance and info button,
 * the chosen day's menu, a status area, and a horizontal calendar of menu days. getUI must run
 * first, because it creates the views that the other methods reach through fields. updateUI then
 * binds a Restaurant and either shows its cached menus or posts a GetMenus query guarded by a
 * five-second safety timer. Replies and errors arrive on the event bus after register() and are
 * matched by restaurant id; each path cancels the timer, then shows either the menu for the next
 * lunch or a status message. Calendar taps come back through onMenuClicked, and info and mail-link
 * taps go to the RestoRequestListener.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.content.ContentError;
import com.evradex.content.image.ImageUrlLabel;
import com.evradex.content.network.NetworkResponse;
import com.evradex.event.ErrorEvent;
import com.evradex.event.Event;
import com.evradex.event.EventReceiver;
import com.evradex.graphics.Color;
import com.evradex.graphics.Display;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.HorizontalListView;
import com.evradex.ui.ScrollView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.WaitView;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.DeviceInfo;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Menu;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.query.GetMenus;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.view.HyperText;
import fr.raltafen.crousmobile.ui.view.ImageTextButton;
import fr.raltafen.crousmobile.ui.view.MenuView;
import fr.raltafen.crousmobile.ui.view.RestoRequestListener;
import fr.raltafen.crousmobile.utils.DateUtils;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class RestaurantDetailsItem extends Item implements EventReceiver, CalendarListener, ClickListener {
    
    /**
     * Prefix of the request tag; the restaurant id is appended, e.g. id 42 gives
     * "RestoDetailScreenRequest42", so unregister can cancel only this restaurant's queries.
     */
    private static final String RESTO_DETAIL_REQUEST_TAG = "RestoDetailScreenRequest";
    private static final String LOADING_MESSAGE = ResManager.getString(R.string.LOADING);
    private static final String NOT_COMMUNICATED_MESSAGE = ResManager.getString(R.string.NOT_COMMUNICATED);
    private static final String ERROR_MESSAGE = ResManager.getString(R.string.ERROR_TITLE);
    private static final String SEND_REQUEST_TEXT = ResManager.getString(R.string.SEND_REQUEST_TEXT);
    /**
     * Milliseconds the safety timer waits for a menu reply before the error message is shown.
     */
    private static final int SAFETY_TIMEOUT = 5000;
    /**
     * HTTP status the menu service answers with when a restaurant has no menu; it selects the "not
     * communicated" message instead of the generic error.
     */
    private static final int CODE_404_NOT_FOUND = 404;
    /**
     * Limits the title and distance labels to a single line each.
     */
    private static final int TITLE_LINE_NUMBER = 1;
    private static final int RESTO_DETAIL_PADDING = Dim.RestoDetail.PADDING * 4;
    /**
     * Height of a calendar day button: the thumbnail height divided by 2 on tablets and by 4 on
     * phones.
     */
    private static final int MENU_BUTTON_HEIGHT = Dim.ItemRestoDetail.IMAGE_HEIGHT / (DeviceInfo.isTablet() ? 2 : 4);

    /**
     * Uses the smaller screen side so the derived heights do not change on rotation; e.g. a 720 dp
     * short side gives 120 dp for the tablet header and 90 dp for the tablet calendar.
     */
    private static final int RESTO_HEIGHT = Math.min(Display.getHeightDP(), Display.getWidthDP());
    private static final int RESTO_DETAIL_ITEM_HEIGHT = RESTO_HEIGHT / 6;
    private static final int RESTO_CALENDAR_ITEM_HEIGHT = RESTO_HEIGHT / 8;
    private static final int RESTO_CALENDAR_ITEM_PADDING =  0;

    private ImageTextButton infoButton;
    
    private VerticalLayout calendarLayout;
    private VerticalLayout menuLayout;
    private VerticalLayout messageLayout;

    private ImageUrlLabel thumb;
    private TextLabel title;
    private TextLabel distance;
    private TextLabel messageLabel;
    private TextLabel menuTitle;
    private HyperText mailRequestLabel;

    private MenuView menuView;
    private HorizontalListView calendarContent;
    private SimpleTypeAdapter calendarAdpater;
    private WaitView waitView;

    private ScrollView contentView;
 
    private Restaurant restaurant;
    private int regionId;
    private RestoRequestListener listener;
    /**
     * Safety timer of the pending menu query; the same Timer object is also stored on the GetMenus
     * request, so the reply and error handlers can cancel it.
     */
    private Timer timeout;
    private static final int CALENDAR_MENU_AVAILABLE_TEXT_LINE = 1;

    /**
     * The region id is sent with every menu query, and the listener receives the info-button and
     * mail-request clicks.
     */
    public RestaurantDetailsItem(int regionId, RestoRequestListener listener) {
        super();
        this.regionId = regionId;
        this.listener = listener;
    }
    
    /**
     * Subscribes to menu replies and content errors; both kinds of event are filtered by
     * restaurant id in the handlers.
     */
    public void register() {
        Application.getCurrent().getEventBus().register("GetMenusResponse", this);
        Application.getCurrent().getEventBus().register(ContentError.TYPE, this);
    }
    
    /**
     * Reads the restaurant id to build the cancel tag, so it expects updateUI to have bound a
     * restaurant already. It also stops the safety timer so its task cannot update views after the
     * screen is left.
     */
    public void unregister() {
        Application.getCurrent().getEventBus().unregister(this);
        CrousMobile.getManager().cancelAll(RESTO_DETAIL_REQUEST_TAG + restaurant.getId());
        if (timeout != null){
            timeout.cancel();
            timeout = null;
        }
    }
    
    /**
     * Builds the whole view tree and stores the parts in fields; updateUI and the event handlers
     * depend on these fields, so this must be called before them.
     */
    @Override
    public View getUI() {
        VerticalLayout layout = new VerticalLayout();
        layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        layout.setBackgroundColor(Color.WHITE);
        
        contentView = new ScrollView();
        contentView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        VerticalLayout contentLayout = new VerticalLayout();
        // Header, menu and status area scroll together, while the calendar bar added below stays
        // fixed under the scroll view.
        contentLayout.addView(getRestaurantDetails());
        contentLayout.addView(getRestaurantMenu());
        contentLayout.addView(getMessageLayout());
        contentView.setContent(contentLayout);
        
        layout.addView(contentView);
        layout.addView(getCalendarMenu());

        layout.setTag(this);
        return layout;
    }

    /**
     * Builds the dark header row; tablets get a fixed height of a sixth of the short screen side,
     * while phones size the row to its content.
     */
    private View getRestaurantDetails() {
        HorizontalLayout layout = new HorizontalLayout();
        if (DeviceInfo.isTablet()) {
            layout.setStretchHorizontalMode(4);
            layout.setHeight(RESTO_DETAIL_ITEM_HEIGHT);
        } else {
            layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        }
        layout.setPaddingLeft(RESTO_DETAIL_PADDING);
        layout.setPaddingRight(RESTO_DETAIL_PADDING);
        layout.setContentAlignment(20);
        layout.setBackgroundColor(Color.DARK_GRAY);

        thumb = new ImageUrlLabel();
        thumb.setBorderColor(Color.WHITE);
        thumb.setHeight(Dim.ItemRestoDetail.IMAGE_HEIGHT);
        thumb.setWidth(Dim.ItemRestoDetail.IMAGE_WIDTH);
        thumb.setImageScaleType(3);
        thumb.setDefaultImage(R.drawable.ico_empty);
        thumb.setErrorImage(R.drawable.ico_empty);
        layout.addView(thumb);
        
        VerticalLayout textLayout = new VerticalLayout();
        textLayout.setStretchHorizontalMode(4);
        textLayout.setContentAlignment(20);
        textLayout.setHeight(Dim.ItemRestoDetail.IMAGE_HEIGHT);
        textLayout.setPaddingLeft(2 * Dim.ItemRestoDetail.PADDING);
        textLayout.setPaddingTop(Dim.ItemRestoDetail.VPADDING);
        textLayout.setPaddingBottom(Dim.ItemRestoDetail.VPADDING);
        
        // The label starts with the generic restaurant string until updateUI puts in the
        // restaurant's type.
        title = new TextLabel(R.string.RESTO);
        title.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        title.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
        title.setTextColor(Color.WHITE);
        title.setLines(TITLE_LINE_NUMBER);
        textLayout.addView(title);
        
        distance = new TextLabel();
        distance.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        distance.setPaddingTop(Dim.ItemRestoDetail.PADDING / (DeviceInfo.isTablet() ? 2 : 1));
        distance.setFont(Fonts.FONT_SIZE_MEDIUM);
        distance.setTextColor(Color.WHITE);
        distance.setLines(TITLE_LINE_NUMBER);
        textLayout.addView(distance);
        
        VerticalLayout spacer = new VerticalLayout();
        spacer.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        textLayout.addView(spacer);
        
        infoButton = new ImageTextButton(R.string.INFO, R.drawable.bloc_info_inactif, R.drawable.bloc_info_actif);
        infoButton.setTextColor(Color.WHITE);
        // Both the info button and the mail link use this object as click listener; onClick tells
        // them apart by comparing the view.
        infoButton.setClickListener(this);
        textLayout.addView(infoButton.getUI());
        
        layout.addView(textLayout);
        return layout;
    }

    /**
     * Menu section; menuTitle holds the formatted date and menuView the dishes, both filled by
     * setDataForMenu.
     */
    private View getRestaurantMenu() {
        menuLayout = new VerticalLayout();
        menuLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        menuLayout.setPaddingLeft(RESTO_DETAIL_PADDING);
        menuLayout.setPaddingRight(RESTO_DETAIL_PADDING);
        menuLayout.setPaddingTop(Dim.ItemRestoDetail.PADDING);
        menuLayout.setPaddingBottom(Dim.ItemRestoDetail.PADDING);

        menuTitle = new TextLabel();
        menuTitle.setStretchHorizontalMode(4);
        menuTitle.setContentAlignment(1);
        menuTitle.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
        menuTitle.setTextColor(Colors.DARK_GREY);
        menuLayout.addView(menuTitle);

        menuView = new MenuView();
        menuView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        menuLayout.addView(menuView);

        return menuLayout;
    }

    /**
     * Red calendar bar: a fixed label above a horizontal list with one CalendarItem per menu,
     * driven by one adapter that serves as both list and item-type adapter.
     */
    private View getCalendarMenu() {
        calendarLayout = new VerticalLayout();
        if (DeviceInfo.isTablet()) {
            calendarLayout.setStretchHorizontalMode(4);
            calendarLayout.setHeight(RESTO_CALENDAR_ITEM_HEIGHT);
        } else {
            calendarLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        }
        // Tablets get smaller top and bottom padding (a third and a quarter of the phone value).
        calendarLayout.setPadding(RESTO_DETAIL_PADDING, Dim.ItemRestoDetail.PADDING / (DeviceInfo.isTablet() ? 3 : 1), 
                                  RESTO_DETAIL_PADDING, Dim.ItemRestoDetail.PADDING / (DeviceInfo.isTablet() ? 4 : 1));
        calendarLayout.setBackgroundColor(Colors.CROUS_RED);
        TextLabel label = new TextLabel();
        label.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        label.setMarginBottom(Dim.ItemRestoDetail.PADDING / (DeviceInfo.isTablet() ? 3 : 1));
        label.setLines(CALENDAR_MENU_AVAILABLE_TEXT_LINE);
        label.setFont(Fonts.FONT_BOLD_SIZE_SMALL);
        label.setTextColor(Color.WHITE);
        label.setText(R.string.MENU_AVAILABLE);
        calendarLayout.addView(label);

        calendarAdpater = new SimpleTypeAdapter(getItemBuilder());
        calendarContent = new HorizontalListView();
        calendarContent.setStretchHorizontalMode(4);
        calendarContent.setHeight(MENU_BUTTON_HEIGHT + RESTO_CALENDAR_ITEM_PADDING);
        calendarContent.setBackgroundColor(Color.TRANSPARENT);
        calendarContent.setListAdapter(calendarAdpater);
        calendarContent.setItemTypeAdapter(calendarAdpater);

        calendarLayout.addView(calendarContent);
        return calendarLayout;
    }

    /**
     * Each built CalendarItem gets this object as its CalendarListener, so a tapped day comes back
     * through onMenuClicked.
     */
    private ItemBuilder getItemBuilder() {
        return new ItemBuilder() {
            @Override
            public Item buildItem() {
                return new CalendarItem(RestaurantDetailsItem.this, MENU_BUTTON_HEIGHT);
            }
        };
    }

    /**
     * Status area, half the screen tall and hidden until updateMessageLayout shows it with a
     * loading, error or "not communicated" text.
     */
    private View getMessageLayout() {
        messageLayout = new VerticalLayout();
        messageLayout.setStretchHorizontalMode(4);
        messageLayout.setHeight(Dim.SCREEN_HEIGHT / 2);
        messageLayout.setContentAlignment(3);

        waitView = new WaitView();
        waitView.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        messageLayout.addView(waitView);
        messageLabel = new TextLabel(LOADING_MESSAGE);
        messageLabel.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        messageLabel.setContentAlignment(3);
        messageLabel.setTextColor(Colors.DARK_GREY);
        messageLabel.setMarginTop(2);
        messageLabel.setFont(Fonts.FONT_SIZE_MEDIUM_LARGE);
        messageLayout.addView(messageLabel);
        
        // The mail-request link starts hidden; it is shown only for the "not communicated" case.
        mailRequestLabel = new HyperText(SEND_REQUEST_TEXT);
        mailRequestLabel.setVisible(false);
        mailRequestLabel.setClickListener(this);
        messageLayout.addView(mailRequestLabel);
        
        messageLayout.setVisible(false);
        return messageLayout;
    }

    /**
     * Switches the screen into message mode on the UI thread. The spinner is visible only for the
     * loading text and the mail link only for the "not communicated" text. Menu and calendar are
     * hidden and scrolling is turned off until onReceivedMenus switches back.
     */
    private void updateMessageLayout(final String message) {
        messageLayout.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                waitView.setVisible(LOADING_MESSAGE.equals(message));
                mailRequestLabel.setVisible(NOT_COMMUNICATED_MESSAGE.equals(message));
                messageLabel.setText(message);
                messageLayout.setVisible(true);
                menuLayout.setVisible(false);
                calendarLayout.setVisible(false);
                contentView.setVerticalScroll(false);
            }
        });
    }

    /**
     * Short-date string of the next lunch time; it must use the same format as Menu.getDate(),
     * because findTodayMenuIndex compares them as strings.
     */
    private String getNextDate() {
        return DateUtils.longToShortDate(DateUtils.getTimeForLunch(Calendar.getInstance()).getTime());
    }

    /**
     * Finds the menu matching the next lunch date.
     * 
     * @return - the index of that menu, or of the last menu if none matches
     */
    private int findTodayMenuIndex() {
        // Defaults to the last menu when no date matches, e.g. 3 menus with no match give 2; an
        // empty list gives -1, which onReceivedMenus turns into the "not communicated" message.
        int selectedIndex = restaurant.getMenus().size() - 1;
        String todayStr = getNextDate();
        for (int i = 0; i < restaurant.getMenus().size(); i++) {
            if (todayStr.equals(((Menu) restaurant.getMenus().elementAt(i)).getDate())) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }

    @Override
    public void onReceiveEvent(Event event) {
        if (event.hasType("GetMenusResponse")) {
            GetMenus getMenus = (GetMenus)event.getSource();
            if (restaurant.getId() == getMenus.getRestaurantId()){
                // The timer is taken from the query rather than from the field, so the one that
                // guards this reply is cancelled, then cleared on both sides so it is not
                // cancelled again.
                timeout = getMenus.getTimeout();
                if (timeout != null){
                    timeout.cancel();
                    timeout = null;
                }
                getMenus.setTimeout(timeout);
                onReceivedMenus((Vector)event.getValue());
            }
        } else if (event.isContentErrorEvent()) {
            onReceiveError((ErrorEvent) event);
        }
    }

    /**
     * A 404 reply means the restaurant has no menu and shows the mail link. A missing connection
     * (no network response) or any other status shows the generic error text.
     */
    protected void onReceiveError(ErrorEvent event) {
        if (event.getType() == "com.evradex.content.ContentError") {
            final AbstractQuery query = (AbstractQuery)event.getSource();
            ContentError error = (ContentError)event;
            if (query.getContentResponseType().equals("GetMenusResponse")) {
                GetMenus getMenus = (GetMenus)query;
                if (restaurant.getId() == getMenus.getRestaurantId()){
                    NetworkResponse response = error.isNoConnectionError() ? null : error.getNetworkResponse();
                    boolean isNoMenuError = response != null && response.getStatusCode() == CODE_404_NOT_FOUND;
                    timeout = getMenus.getTimeout();
                    if (timeout != null){
                        timeout.cancel();
                        timeout = null;
                    }
                    getMenus.setTimeout(timeout);
                    updateMessageLayout(isNoMenuError ? NOT_COMMUNICATED_MESSAGE : ERROR_MESSAGE);
                } 
            }
        }
    }

    /**
     * Called when an item is bound to a Restaurant. It needs getUI to have built the views first,
     * since every view field is used here.
     */
    @Override
    public void updateUI(Object model, int position, boolean selected) {
        restaurant = (Restaurant)model;
        
        // Clears the previous image first, so a reused item does not keep another restaurant's
        // thumbnail when this one has no URL.
        thumb.setImageUrl(null, CrousMobile.getImageLoader());
        thumb.setDefaultImage(R.drawable.ico_empty);
        thumb.setErrorImage(R.drawable.ico_empty);
        if (!StringUtils.isNullOrEmpty(restaurant.getThumbnailUrl())) {
            thumb.setImageUrl(((ModelObject)model).getThumbnailUrl(), CrousMobile.getImageLoader());
        }
        title.setText(restaurant.getType());
        distance.setText(restaurant.getDistanceTo() + " " + ResManager.getString(R.string.KM));
        
        // Menus already on the model are reused without a network call; only a null or empty list
        // starts a query.
        if (restaurant.getMenus() == null || restaurant.getMenus().isEmpty()){
            getMenusForRestaurant();
        } else {
            onReceivedMenus(restaurant.getMenus());
        }
    }

    /**
     * Cancels any earlier safety timer before starting a new one, so a timer from a previous
     * restaurant cannot show an error over this request.
     */
    private void getMenusForRestaurant() {
        if (timeout != null){
            timeout.cancel();
            timeout = null;
        }
        updateMessageLayout(LOADING_MESSAGE);
        final GetMenus request = new GetMenus(regionId, restaurant.getId());
        request.setPriority(2);
        request.setTag(RESTO_DETAIL_REQUEST_TAG + restaurant.getId());
        // The timer is created and attached to the request before posting, so the reply handlers
        // can find and cancel it. If no reply or error arrives within SAFETY_TIMEOUT, the
        // scheduled task shows the error message.
        final Timer safetyTimer = new Timer();
        timeout = safetyTimer;
        request.setTimeout(timeout);
        Application.getCurrent().getContentManager().postQuery(request);
        // timeout for safety
        timeout.schedule(new TimerTask() {
            @Override
            public void run() {
                safetyTimer.cancel();
                Log.error("RstoDetailScreen.getMenusForRestaurant() - safety timeout reached!!!");
                updateMessageLayout(ERROR_MESSAGE);
            }
        }, SAFETY_TIMEOUT);
    }

    /**
     * Stores the menus on the model first, so a later updateUI for the same restaurant reuses
     * them. The view work then runs on the UI thread.
     */
    private void onReceivedMenus(Vector menuVector) {
        restaurant.setMenus(menuVector);
        messageLayout.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                int selectedMenuIndex = findTodayMenuIndex();
                if (selectedMenuIndex < 0) {
                    // Reached only when the menu list is empty.
                    updateMessageLayout(NOT_COMMUNICATED_MESSAGE);
                    return;
                }
                menuLayout.setVisible(true);
                calendarLayout.setVisible(true);
                messageLayout.setVisible(false);
                contentView.setVerticalScroll(true);
                setDataForMenu((Menu) restaurant.getMenus().elementAt(selectedMenuIndex));

                // The adapter gets the full list and the selected index, and the calendar scrolls
                // so the selected day is in view.
                calendarAdpater.setModels(restaurant.getMenus());
                calendarAdpater.setSelectedIndex(selectedMenuIndex);
                calendarContent.notifyDataChanged();
                calendarContent.scrollToPosition(selectedMenuIndex);
            }
        });
    }

    /**
     * Builds a title like "<weekday> <day> <month> <year>" from the menu date, or hides the title
     * when the date is null or empty; the dishes are always refreshed.
     */
    private void setDataForMenu(Menu menu) {
        if (StringUtils.isNullOrEmpty(menu.getDate())) {
            menuTitle.setVisible(false);
        } else {
            Calendar day = DateUtils.dateToCalendar(menu.getDate());
            String dayOfWeekStr = DateUtils.getDayString(day.get(Calendar.DAY_OF_WEEK));
            String dayOfMonthStr = Integer.toString(day.get(Calendar.DAY_OF_MONTH));
            String monthStr = DateUtils.getMonthString(day.get(Calendar.MONTH));
            String yearStr = Integer.toString(day.get(Calendar.YEAR));

            StringBuffer buff = new StringBuffer(dayOfWeekStr);
            buff.append(" ").append(dayOfMonthStr).append(" ").append(monthStr).append(" ").append(yearStr);

            menuTitle.setText(buff.toString());
            menuTitle.setVisible(true);
        }
        menuView.updateUI(menu);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the mail link, which here can only be the info button, opens the
        // restaurant info.
        if (view.equals(mailRequestLabel)) {
            listener.onSendMail(restaurant.getTitle());
        } else {
            listener.goToInfos(restaurant);
        }
    }

    /**
     * Called by a CalendarItem when its day is tapped. It shows that menu and moves the highlight
     * without scrolling the calendar.
     */
    @Override
    public void onMenuClicked(Menu menu, int index) {
        setDataForMenu(menu);
        calendarAdpater.setSelectedIndex(index);
        calendarContent.notifyDataChanged();
    }

}
