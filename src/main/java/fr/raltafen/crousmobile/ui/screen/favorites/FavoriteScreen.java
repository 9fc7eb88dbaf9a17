/*
 * Lists the stored favourites, with an empty-state view when there are none, and lets the user
 * open or remove each one. onCreate registers for two favourite events and builds both views.
 * onResume clears the list and sends a GetFavourite request on the event bus, and the Vector in
 * the reply refills the adapter and chooses which view is visible. Tapping an entry rebuilds
 * screen parameters from the favourite and replaces the root screen with AbstractSlideScreen.
 * Removing an entry asks for confirmation and then sends ChangeFavourite; the adapter reaches both
 * actions through FavoriteItemListener.
 */
package fr.raltafen.crousmobile.ui.screen.favorites;

import com.evradex.app.Application;
import com.evradex.app.Controller;
import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.event.Event;
import com.evradex.event.EventReceiver;
import com.evradex.ui.ListView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.service.event.FavouriteEvents;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;
import fr.raltafen.crousmobile.service.query.GetRegions;
import fr.raltafen.crousmobile.service.query.GetZones;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.dialog.InfoDialog;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSlideScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;
import fr.raltafen.crousmobile.ui.screen.favorites.layout.EmptyFavoriteItemLayout;
import fr.raltafen.crousmobile.ui.screen.favorites.layout.FavoriteAdapter;
import fr.raltafen.crousmobile.ui.screen.favorites.listener.FavoriteItemListener;

import java.util.Vector;

public class FavoriteScreen extends Screen implements EventReceiver, FavoriteItemListener
{
	private FavoriteAdapter favoriteAdapter;
	
	private ListView menu;
	private EmptyFavoriteItemLayout noFavouriteLayout; 
	
	@Override
	protected void onCreate()
	{
		// These are registered before onResume sends its request, so the reply is received, and
		// onDestroy unregisters them.
		registerEvent("FavouriteUpdated");
		registerEvent("FavouriteListUpdated");
		
		VerticalLayout mainLayout =  new VerticalLayout();
		mainLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		
		// Both views are added now; which one shows is decided when data arrives in
		// onReceiveEvent.
		noFavouriteLayout = new EmptyFavoriteItemLayout();
		mainLayout.addView(noFavouriteLayout);
		
		favoriteAdapter = new FavoriteAdapter(this);
		menu = new ListView();
		menu.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		menu.setBackgroundColor(Colors.LIGHT_GREY);
		menu.setSeparatorVisible(false);
		menu.setListIndicatorVisible(false);
		menu.setListAdapter(favoriteAdapter);
		mainLayout.addView(menu);
		
		setContent(mainLayout);
		
		setTitle(ResManager.getString(R.string.MY_FAVOURITE).toUpperCase());
		setTitleColor(Colors.DARK_GREY);
		setTitleBackgroundImage(R.drawable.fond_degrad_top);
	}
	
	@Override
	protected void onResume()
	{
		// Old rows are cleared so stale entries don't show while the reply is pending.
		menu.removeAllViews();
		Application.getCurrent().getEventBus().send(new FavouriteEvents("GetFavourite"));
	}
	
	@Override
	protected void onDestroy()
	{
		unregisterEvents();
	}

	@Override
	public void onReceiveEvent(Event event)
	{
		if(event.hasType("FavouriteUpdated") || event.hasType("FavouriteListUpdated"))
		{
			// Both event types carry a Vector of favourites and are handled alike. An empty Vector
			// shows the empty-state view and hides the list.
			Vector response = (Vector) event.getValue();
			favoriteAdapter.setFavoriteList(response);
			noFavouriteLayout.setVisible(response.isEmpty());
			menu.setVisible(!response.isEmpty());
			menu.notifyDataChanged();
		}
	}
	
	private void onRemoveButtonClick(final Favourite fav)
	{
		// "No" is the first button and "Yes" the second; both end in onRemoveDialogClick, which
		// closes the dialog.
		InfoDialog dialog = new InfoDialog(ResManager.getString(R.string.FAVOURITE),
				ResManager.getString(R.string.FAVOURITES_REMOVE_MESSAGE));
		dialog.setFirstBtnText(ResManager.getString(R.string.BUTTON_NO));
		dialog.setSecondBtnText(ResManager.getString(R.string.BUTTON_YES));
		dialog.setFirstBtnListener(new ClickListener() { //No
			@Override
			public void onClick(View v) {
				onRemoveDialogClick(fav, false);
			}
		});
		dialog.setSecondBtnListener(new ClickListener() { //Yes
			@Override
			public void onClick(View v) {
				onRemoveDialogClick(fav, true);
			}
		});
		
		controller.showDialog(dialog);
	}
	
	public void onRemoveDialogClick(Favourite favourite, boolean remove)
	{
		if(remove) {
			// The same ChangeFavourite event type the toolbar's bookmark button sends, here
			// carrying the existing favourite.
			Application.getCurrent().getEventBus().send(new FavouriteEvents(favourite, "ChangeFavourite")); //Remove Favorite
		}
		controller.hideDialog();
	}
	
	public void onMenuClicked(Favourite fav) {
		Controller rootController = controller.getParentController();
		
		String type = fav.getType();
		// Starts from a copy of this screen's params and overrides them. The screen type is null
		// when getScreenType doesn't recognise the favourite's type.
		AppParam params = new AppParam(getScreenParams());
		params.setScreenType(getScreenType(type));
		Zone zone = getZone(fav.getZoneId()); 
		params.setZone(zone);
		
		// The resolved zone is also saved as the selected zone in preferences.
		CROUSPreferences.getPreferences().setSelectedZone(zone);
		
		// A model id of -1 means there is no single item; otherwise the id and title are passed
		// and loading is restricted to the cache.
		if(fav.getModelId() != -1)
		{
			params.setModelId(fav.getModelId());
			params.setModelTitle(fav.getTitle());
			params.setCacheOnly(true);
		}
		
		// A stored filter becomes the category and also forces cache-only loading.
		if(fav.getFilter() != null) {
			params.setCategory(fav.getFilter());
			params.setCacheOnly(true);
		}
		
		if(fav.getUrlParameter() != null) {
			params.setUrlFavorites(fav.getUrlParameter());
		}
		
		// Replaces the current root screen rather than pushing on top of it.
		rootController.getRootController().replaceCurrentScreen(AbstractSlideScreen.class, params.getScreenParams());
	}
	
	/**
	 * @param regionId - The id of the region we search
	 * @return The region with the id in parameter
	 */
	private Region getRegion(int regionId)
	{
		// Keeps the current params' region when the id matches; otherwise searches the cached
		// region list. If no entry matches, the current region is returned.
		Region res = new AppParam(getScreenParams()).getRegion();
		if(regionId != res.getId())
		{
			Vector regions = (Vector) FileStorageManager.getInstance().get(new GetRegions().getCacheTable());
			for(int i=0; i < regions.size(); i++)
			{
				if(((Region) regions.elementAt(i)).getId() == regionId)
				{
					res = ((Region) regions.elementAt(i));
					break;
				}
			}
		}
		return res;
	}
	
	/**
	 * @param zoneId - The id of the zone we search
	 * @return The zone with the id in parameter
	 */
	private Zone getZone(int zoneId)
	{
		// Same lookup for zones. For example, current zone 3 and favourite zone 7 means the cache
		// is searched for 7, and if it isn't found, zone 3 is returned.
		Zone res = new AppParam(getScreenParams()).getZone();
		if(zoneId != res.getId())
		{
			Vector zones = (Vector) FileStorageManager.getInstance().get(new GetZones().getCacheTable());
			for(int i=0; i < zones.size(); i++)
			{
				if(((Zone) zones.elementAt(i)).getId() == zoneId)
				{
					res = (Zone) zones.elementAt(i);
					break;
				}
			}
		}
		return res;
	}
	
	/**
	 * @param name - The name of the menu item
	 * @return The type of screen associated with the menu item 
	 */
	private ScreenType getScreenType(String name)
	{
		ScreenType screenType;
		
		// Case-sensitive exact matching of the stored type string; an unknown string gives null
		// and an error log.
		if		("LIST_CULTURAL_EVENTS".equals(name))		screenType = ScreenType.CULTURE_LIST;
		else if	("LIST_HOUSES".equals(name))				screenType = ScreenType.HOUSES_LIST;
		else if	("LIST_NEWS".equals(name))					screenType = ScreenType.NEWS_LIST;
		else if	("LIST_RESTAURANTS".equals(name))			screenType = ScreenType.RESTO_LIST;
		else if	("LIST_SERVICES".equals(name))				screenType = ScreenType.SERVICES_LIST;
		else if	("LIST_PROXIMITY".equals(name))				screenType = ScreenType.PROXIMITY;
		
		else if ("DETAIL_SERVICES".equals(name))			screenType = ScreenType.SERVICES_DETAIL;
		else if ("DETAIL_NEWS".equals(name))				screenType = ScreenType.NEWS_DETAIL;
		else if ("DETAIL_HEADLINES".equals(name))			screenType = ScreenType.HEADLINE_DETAIL;
		else if	("DETAIL_HOUSES".equals(name))				screenType = ScreenType.HOUSES_DETAIL;
		else if ("DETAIL_CULTURAL_EVENTS".equals(name))		screenType = ScreenType.CULTURE_DETAIL;
		else if ("DETAIL_RESTAURANTS".equals(name))			screenType = ScreenType.RESTO_DETAIL;
		else if ("DETAIL_RESTAURANTS_MORE".equals(name))	screenType = ScreenType.RESTO_MORE_DETAIL;
		
		else if ("JOBAVIZ".equals(name))					screenType = ScreenType.JOBAVIZ;
		else if ("LOKAVIZ".equals(name))					screenType = ScreenType.LOKAVIZ;
		
		else
		{
			screenType = null;
			Log.error("RightMenu.onStaticItemClicked() - Unsuported menu entry: " + name);
		}
		return screenType;
	}

	@Override
	public void onFavoriteItemClicked(Favourite favorite) {
		// Adapter callbacks just forward to the screen's own handlers.
		onMenuClicked(favorite);
	}

	@Override
	public void onRemoveFavoriteItem(Favourite favorite) {
		onRemoveButtonClick(favorite);
	}
}
