package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.content.ContentError;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.location.LocationManager;
import com.evradex.ui.ListIndexer;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.FoodCategory;
import fr.raltafen.crousmobile.model.LunchMenu;
import fr.raltafen.crousmobile.model.Meal;
import fr.raltafen.crousmobile.model.Menu;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.navigation.DistanceUtils;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetMenus;
import fr.raltafen.crousmobile.service.query.GetRestaurants;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.LunchItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.CrousGridView;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.Vector;

/**
 * Lists today's lunch dishes from nearby restaurants, one grid item per dish, in alphabetical
 * order. The flow is: GetRestaurants, then one GetMenus per restaurant within range, with each
 * answer merged into datas.
 */
public class MenuLunchScreen extends AbstractScreen implements ItemClickedListener, ListIndexer 
{
	/**
	 * Distance where we search for restaurants
	 */
	private static final int DISTANCE_RADIUS = 15;
	/**
	 * Only meals whose name equals this exactly, case-sensitive, are listed.
	 */
	private static final String LUNCH_TEXT = "midi";
	private static final String COLON = " : ";

	private Timer timeout;

	private List<LunchMenu> datas;
	private Vector<Restaurant> restaurants;
	private Vector<Restaurant> restaurantsRestorage;

	private TextLabel errorMessage;

	private SimpleTypeAdapter adpater;
	private CrousGridView gridView;
	private VerticalLayout lunchLayout;
	private Calendar today;


	private String[] indexer = {"A","B","C","D","E","F","G","H","I","J",
			"K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};

	/**
	 * Ids of restaurants whose menus were already merged. A later response for the same id still
	 * counts down nbResGetMenu but adds no dishes.
	 */
	private Vector<Integer> restaturantIds = new Vector<Integer>();
	/**
	 * Number of GetMenus queries still pending. It goes up once per posted query and down once per
	 * response or error. The wait dialog closes when it reaches 0 or below.
	 */
	private int nbResGetMenu = 0;


	@Override
	protected View createContent() 
	{
		lunchLayout = new VerticalLayout();
		lunchLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);

		// Lists layout 
		gridView = new CrousGridView();
		gridView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		gridView.setPaddingLeft(8);
		gridView.setPaddingRight(24);
		gridView.setBackgroundColor(Color.WHITE);
		gridView.setSeparatorVisible(false);
		gridView.setListIndicatorVisible(false);
		gridView.setIndexerEnabled(true);
		gridView.setIndexes(indexer);
		gridView.setListIndexer(this);
		gridView.setHorizontalSpacing(8);
		gridView.setVerticalSpacing(8);
		gridView.setNumColumns(Dim.MenuLunchItem.NUMBER_COLUMN);
		gridView.setItemClickedListener(this);
		adpater = new SimpleTypeAdapter(getItemBuilder());
		gridView.setListAdapter(adpater);
		gridView.setItemTypeAdapter(adpater);
		lunchLayout.addView(gridView);

		// information message
		errorMessage = new TextLabel();
		errorMessage.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		errorMessage.setContentAlignment(3);
		errorMessage.setTextColor(Color.BLACK);
		errorMessage.setFont(Fonts.FONT_SIZE_LARGE);
		errorMessage.setVisible(false);
		lunchLayout.addView(errorMessage);

		return lunchLayout;
	}

	private ItemBuilder getItemBuilder()
	{
		return new ItemBuilder() 
		{
			@Override
			public Item buildItem() 
			{
				return new LunchItem();
			}
		};
	}

	@Override
	protected boolean shouldShowLoadingDialog() {
		// The loading dialog appears only while no dish is listed yet.
		return datas == null || datas.isEmpty();
	}

	@Override
	protected void doRegisterEvents() 
	{
		registerEvent("GetRestaurantsResponse");
		registerEvent("GetMenusResponse");
	}

	@Override
	protected void onContentResponse(ContentResponse response) 
	{
		super.onContentResponse(response);

		if (response.getType().equals("GetRestaurantsResponse"))
		{
			// Step 1 : keep the restaurants sorted by distance
			onRestaurantResponse(DistanceUtils.sortByDistance((Vector<Restaurant>) response.getValue()));
		}

		else if (response.getType().equals("GetMenusResponse"))
		{
			GetMenus getMenu = (GetMenus) (response.getSource());
			// reduce quantity of getmenu responses, we have one by restaurant
			nbResGetMenu--;
			// STEP 2 : we check if we already have an answer for this restaurant or not.  
			if (restaturantIds.isEmpty() || !restaturantIds.contains(getMenu.getRestaurantId()))
			{
				// STEP 3 : if this is not the case, we deal with the response. 
				timeout = getMenu.getTimeout();
				// The timer of the answered query is cancelled, and null is stored back so the
				// query keeps no timer.
				if (timeout != null) 
				{
					timeout.cancel();
					timeout = null;
				}

				getMenu.setTimeout(timeout);
				// STEP 4 : this restaurant is now treated
				restaturantIds.addElement(getMenu.getRestaurantId());

				onMenusResponse((Vector<Menu>) response.getValue(), getMenu.getRestaurantId());

				// showErrorMessage also hides the wait dialog, so it closes after the first
				// handled response.
				showErrorMessage(datas.isEmpty());

				if(!datas.isEmpty())
				{
					// STEP 5 : if we find a menu for this restaurant during today, we add it on the list.
					// comparing the meal name to order list fields

					Collections.sort(datas, new Comparator<LunchMenu>() 
					{
						// Sorted by Alphabetical order
						@Override
						public int compare(LunchMenu lhs, LunchMenu rhs) 
						{
							// Case-insensitive sort on "category : dish", which orders by category
							// first. For example, "Entrée : Salade" comes before "Plat : Poulet".
							return lhs.getMealName().toLowerCase().compareTo(rhs.getMealName().toLowerCase());
						}
					});

					// The adapter receives a copy in the same order as datas. Click and indexer
					// positions therefore index datas directly.
					final Vector<LunchMenu> lunchVector = new Vector<LunchMenu>();

					for (int i = 0; i < datas.size(); i++) 
						lunchVector.addElement(datas.get(i));

					adpater.setModels(lunchVector);
					gridView.notifyDataChanged();
				}
				else
				{
					errorMessage.setText(R.string.NONE_MENU_LUNCHS_MESSAGE);
				}
			}

			//STEP 6 : once all responses have arrived, refresh and hide the wait dialog.
			if (nbResGetMenu <= 0)
			{
				gridView.notifyDataChanged();
				hideWaitDialog();
			}
		}
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		unregisterEvents();
		// Cancel timer if exists
		if (timeout != null) 
		{
			timeout.cancel();
			timeout = null;
		}
	}

	@Override
	protected void loadData() 
	{
		if (updateScreenForGpsStatus()) 
		{
			// Menus are later matched against the lunch time of this day, captured on every load.
			today = Calendar.getInstance();

			// Restaurants are queried only when nothing is loaded yet; reopening keeps the
			// existing list.
			if (datas == null || datas.isEmpty()) 
			{
				// Get Restaurants
				datas = new ArrayList<LunchMenu>();
				ApiQuery applicationQuery = new GetRestaurants(new AppParam(getScreenParams()).getRegion().getId());
				if (new AppParam(getScreenParams()).isCacheOnly())
					applicationQuery.setCacheOnly();
				postQuery(applicationQuery);
			}

		}
	}
	/**
	 * Pick all restaurants around the position defined by {@link #DISTANCE_RADIUS}
	 * @param restorants restaurants sorted by distance
	 */
	private void onRestaurantResponse(Vector<Restaurant> restorants)
	{
		// An equal restaurant list is ignored, so the same menus are not requested again.
		if(!restorants.equals(restaurantsRestorage))
		{
			restaurantsRestorage = restorants;
			final Vector<Restaurant> result = new Vector<Restaurant>();

			for (int i = 0; i < restorants.size(); i++) 
			{
				// The radius is inclusive: a restaurant exactly 15 away is kept.
				if (restorants.get(i).getDistanceTo() <= DISTANCE_RADIUS)
					result.addElement(restorants.get(i));
			}

			restaurants = result;

			if (!restaurants.isEmpty())
			{
				for (int i = 0; i < restaurants.size(); i++) {
					ApiQuery applicationQuery = new GetMenus(new AppParam(getScreenParams()).getRegion().getId(), restaurants.get(i).getId());
					if (new AppParam(getScreenParams()).isCacheOnly()){
						applicationQuery.setCacheOnly();
					}
					// The counter is raised before posting, so a quick reply cannot bring it to 0
					// while queries remain.
					nbResGetMenu++;
					postQuery(applicationQuery);
				}
				showWaitDialog();
			}
			else 
			{
				showErrorMessage(true);
				errorMessage.setText(R.string.NONE_LUNCHS_MESSAGE);
			}
		}
	}

	@Override
	protected void onContentError(ContentError error) 
	{
		super.onContentError(error);

		// Only failed GetMenus queries count down. A failed restaurant query leaves the counter
		// unchanged.
		if (error.getType() == "com.evradex.content.ContentError") 
		{
			if (((AbstractQuery) error.getSource()).getContentResponseType().equals("GetMenusResponse"))
			{
				nbResGetMenu--;

				if (nbResGetMenu <= 0) 
				{
					gridView.notifyDataChanged();
					hideWaitDialog();	
				}
			}
		}
	}
	/**
	 * Pick the menu for a specific restaurant
	 * @param menus menus received for the restaurant
	 * @param restaurantId id of the restaurant that answered
	 */
	private void onMenusResponse(Vector menus, final int restaurantId) 
	{
		Calendar time = Calendar.getInstance();
		// Menus are compared against today's lunch time as given by DateUtils.
		time.setTime(DateUtils.getTimeForLunch(today));
		// iteration to find the restaurant who has answered, and check its menus
		for (int i = 0; i < restaurants.size(); i++) 
		{
			// A response for a restaurant no longer in the filtered list is dropped.
			if (restaurantId == restaurants.get(i).getId()) 
			{
				restaurants.get(i).setMenus(menus);
				getTodayMenu(restaurants.get(i), time);
				break;
			}
		}
	}
	/**
	 * Verify if we still have a lunch menu to the current day
	 * @param restorant restaurant concerned by the menus.
	 * @param calendar calendar to compare 2 concerned days
	 */
	private void getTodayMenu(Restaurant restorant, Calendar calendar) 
	{
		Vector menus = restorant.getMenus();

		if(menus != null)
		{
			for (int i = 0; i < menus.size(); i++)
			{
				Calendar menuCalendar = DateUtils.dateToCalendar(((Menu) menus.get(i)).getDate());

				// Only year, month and day are compared; the time of day is ignored.
				if (menuCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) 
						&& (menuCalendar.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) 
						&& (menuCalendar.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)))
				{
					updateLunchDatas(restorant, (Menu) menus.get(i));
				}
			}
		}
	}
	/**
	 * Get all lunches of concerned restaurant restaurant 
	 * @param restaurant for restaurant informations
	 * @param menu for lunch menu
	 */
	private void updateLunchDatas(Restaurant restaurant, Menu menu) 
	{
		Vector meals = menu.getMeals();

		if(meals != null){
			// Get lunch ONLY
			for (int i = 0; i < meals.size(); i++) 
			{
				if (((Meal) meals.get(i)).getName().equals(LUNCH_TEXT)) 
				{
					Vector foodCategory = ((Meal) meals.get(i)).getFoodCategory();
					if (foodCategory != null)
					{
						for (int j = 0; j < foodCategory.size(); j++) 
						{
							Vector dishes = ((FoodCategory) foodCategory.get(j)).getDishes();
							// One lunch menu for every dish
							for (int k = 0; k < dishes.size(); k++) 
							{
								final LunchMenu lunchMenu = new LunchMenu();
								lunchMenu.setRestoImageUrl(restaurant.getThumbnailUrl());
								lunchMenu.setRestoName(restaurant.getTitle());
								// Text is the distance, a space, then the localized KM label.
								lunchMenu.setDistance(restaurant.getDistanceTo() + " " +  ResManager.getString(R.string.KM));
								lunchMenu.setRestaurant(restaurant);
								// A category "Plats" with dish "Frites" gives "Plats : Frites".
								lunchMenu.setMealName(((FoodCategory) foodCategory.get(j)).getName() 
										+ MenuLunchScreen.COLON + (String) dishes.get(k));

								datas.add(lunchMenu);
							}
						}
					}
				}
			}
		}
	}
	/**
	 * Check GPS 
	 * @return if the location is enabled or not
	 */
	private boolean updateScreenForGpsStatus() 
	{
		boolean enabled = LocationManager.getDefault().isLocationEnabledByUser();
		showErrorMessage(!enabled);
		// The GPS text is set even when hidden. It is what shows later unless another message
		// replaces it.
		errorMessage.setText(R.string.GPS_LUNCH_ERROR_MESSAGE);
		return enabled;
	}

	private void showErrorMessage(boolean visible) 
	{
		// Any call, including with false, closes the wait dialog.
		hideWaitDialog();
		gridView.setVisible(!visible);
		errorMessage.setVisible(visible);
	}
	/**
	 * when the user clicks on lists fields, the restaurant screen appears.
	 */
	@Override
	public void onItemClicked(int position, View itemClicked) {
		AppParam restoParam = new AppParam(getScreenParams());
		restoParam.setCacheOnly(true);
		restoParam.setModel(datas.get(position).getRestaurant());
		controller.pushScreen(RestoDetailScreen.class, restoParam.getScreenParams());
	}
	/**
	 * Name for the list indexer. On tablets the position is multiplied by 3.
	 */
	@Override
	public String getName(int position) {
		// Multiplying by 3 maps an index row to the first item of that row. For example, row 4 on
		// a tablet reads item 12.
		return datas.get(position * (DeviceInfo.isTablet() ? 3 : 1)).getMealName();
	}

	@Override
	protected String getScreenTitle() {
		return ResManager.getString(R.string.MENU_LUNCH_TITLE);
	}

	@Override
	public boolean isFavouriteButtonAvailable() {
		return false;
	}

	@Override
	public boolean isProximityButtonAvailable() {
		return false;
	}
}
