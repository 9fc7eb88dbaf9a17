/*
 * Lets the user pick one zone of the region passed in the screen parameters, then restarts the app
 * on the home screen for that zone. onCreate reads the region from AppParam, keeps its zone list
 * in a field and builds a title label above a list. The list rows come from an item builder whose
 * click listener maps the clicked position back into that same zone list. onZoneSelected saves the
 * choice to preferences and resets the screen stack to the slide screen, passing the zone and
 * whether more than one zone exists.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.graphics.Color;
import com.evradex.ui.ListView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.ZoneItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSlideScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;

import java.util.List;
import java.util.Vector;

public class ChangeZoneScreen extends Screen {

	/**
	 * Zones of the current region, set in onCreate; both the list adapter and the click handler
	 * index into this one list, so its order must not change once the adapter is built.
	 */
	private List<Zone> zones;

	@Override
	protected void onCreate() {
		// The region must be present in the params this screen was opened with; getName and
		// getZones are called on it with no null check.
		AppParam appParam = new AppParam(getScreenParams());
		Region region = appParam.getRegion();

		zones = region.getZones();

		setTitle(ResManager.getString(R.string.REGION) + " : " + region.getName());

		// init UI
		View view = initUI();

		setContent(view);
	}

	/**
	 * Init View
	 */
	private View initUI() {
		// page
		VerticalLayout content = new VerticalLayout();
		content.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		content.setBackgroundColor(Colors.TRANSPARENT_WHITE);

		VerticalLayout titleLayout = new VerticalLayout();
		titleLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		titleLayout.setContentAlignment(3);

		TextLabel textLabel = new TextLabel(ResManager.getString(R.string.choose_your_zone).toUpperCase());
		textLabel.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		textLabel.setMarginTop(30);
		textLabel.setMarginBottom(30);
		textLabel.setFont(Fonts.FONT_SIZE_MEDIUM);
		textLabel.setTextColor(Colors.CROUS_RED);
		textLabel.setTextSize(15);
		textLabel.setContentAlignment(3);
		titleLayout.addView(textLabel);

		// zones list
		ListView listView = new ListView();
		listView.setTag(ListView.class.toString());
		listView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		listView.setBackgroundColor(Color.WHITE);
		listView.setListIndicatorVisible(false);
		listView.setSeparatorVisible(false);

		// The raw Vector cast needs the list returned by the region to be a Vector at run time,
		// otherwise this throws ClassCastException before the screen shows.
		SimpleTypeAdapter adapter = new SimpleTypeAdapter(getItemBuilder(), (Vector) zones);
		listView.setListAdapter(adapter);

		// merge views
		content.addView(titleLayout);
		content.addView(listView);

		return content;
	}

	/**
	 * Item builder
	 */
	private ItemBuilder getItemBuilder() {
		// new item builder
		ItemBuilder itemB = new ItemBuilder() {
			public Item buildItem() {
				ZoneItem item = new ZoneItem(new ZoneItem.ZoneItemListener() {

					@Override
					public void onItemClicked(int position) {
						// The row position is used directly as an index into zones, which holds
						// because the adapter was built from this same list.
						onZoneSelected(zones.get(position));
					}
				});

				return item;
			}
		};

		// return
		return itemB;
	}

	/**
	 * On zone selected
	 *
	 * @param zone
	 */
	private void onZoneSelected(Zone zone) {
		// The chosen zone is stored before navigation so the home screen and later launches can
		// read it from preferences.
		CROUSPreferences.getPreferences().setSelectedZone(zone);
		CROUSPreferences.getPreferences().incrementLaunchCount();

		AppParam appParam = new AppParam();
		appParam.setZone(zone);
		appParam.setScreenType(ScreenType.STANDALONE_HOME);
		// Tells the next screen whether switching zones makes sense: a region with 3 zones gives
		// true, one with a single zone gives false.
		appParam.setMultipleZonesAvailable(zones.size() > 1);

		// Resets the screen stack so the slide screen opens with the new zone's params instead of
		// being pushed on top of this picker.
		controller.getRootController().resetScreenStack(AbstractSlideScreen.class, appParam.getScreenParams());
	}
}
