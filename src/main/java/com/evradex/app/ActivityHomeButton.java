/*
 * Routes the action bar's home button to the current Screen. setHomeMenuItemIfEmpty binds a
 * MenuItem once and gives it a home delegate. clear unbinds it with an uncreated delegate so a
 * later call can bind again. When home is selected, the screen runs the bound item's menu action,
 * or its own onHomePressed if no item is bound.
 */
package com.evradex.app;

import com.evradex.app.actionbar.homeitem.HomeItem;
import com.evradex.ui.menu.MenuItem;
import com.evradex.ui.menu.menuitem.HomeMenuItemDelegate;
import com.evradex.ui.menu.menuitem.UncreatedMenuItemDelegate;

public class ActivityHomeButton {

	private static boolean isHomeMenuItem(android.view.MenuItem item) {
		return item.getItemId() == android.R.id.home;
	}

	private MenuItem mHomeMenuItem = null;
	private Screen mScreen;

	/**
	 * Calls made while an item is already bound are ignored until clear resets it, so the first
	 * item bound wins.
	 */
	void setHomeMenuItemIfEmpty(MenuItem item, HomeItem homeItem, Screen screen) {
		if (mHomeMenuItem == null) {
			mHomeMenuItem = item;
			setScreen(screen);
			mHomeMenuItem.setAndroidMenuItem(new HomeMenuItemDelegate(homeItem, this));
			mHomeMenuItem.setHomeAsUpSetter(homeItem);
		}
	}

	public void clear() {
		if (mHomeMenuItem != null) {
			if (mScreen != null) {
				final ScreenActivity activity = mScreen.getActivity();
				if (activity != null) {
					// Before unbinding, the screen is reset to the activity's current screen, so
					// later home presses reach that screen and not the one stored at binding.
					setScreen(activity.screen);
				}
			}
			mHomeMenuItem.setAndroidMenuItem(new UncreatedMenuItemDelegate());
		}
		mHomeMenuItem = null;
	}

	public void setScreen(Screen screen) {
		mScreen = screen;
	}

	boolean onOptionsItemSelected(android.view.MenuItem item) {
		boolean isHome = isHomeMenuItem(item);
		if (isHome) {
			onHomePressed();
		}
		// True only for android.R.id.home; every other item id returns false without side effects.
		return isHome;
	}

	private void onHomePressed() {
		if (mScreen != null) {
			if (mHomeMenuItem != null) {
				mScreen.doMenuAction(mHomeMenuItem);
			} else {
				mScreen.onHomePressed();
			}
		}
	}
}
