/*
 * Bridges native menu clicks to the framework by passing the MenuItem captured at construction to
 * the screen's doMenuAction.
 */
package com.evradex.ui.menu;

import com.evradex.app.Screen;

public class MenuItemClickHandler implements android.view.MenuItem.OnMenuItemClickListener {

	private final Screen mScreen;
	private final MenuItem mItem;

	public MenuItemClickHandler(Screen screen, MenuItem item) {
		mScreen = screen;
		mItem = item;
	}

	// the click is always reported as handled
	@Override
	public boolean onMenuItemClick(android.view.MenuItem item) {
		// The native item argument is ignored; the screen receives the stored wrapper instead.
		mScreen.doMenuAction(mItem);
		return true;
	}
}
