package com.evradex.ui.menu;

import com.evradex.app.Screen;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of a {@link Screen}, holding {@link MenuItem} and {@link SubMenu}
 * elements. On Android this menu is backed by a group of the standard
 * Android menu.
 */
public class Menu {

	/**
	 * STYLE_BLACK and STYLE_DEFAULT share the value 0, and setStyle ignores both.
	 */
	public static final int STYLE_BLACK = 0;
	public static final int STYLE_DEFAULT = 0;

	private final Screen mScreen;
	private boolean mVisible = true;
	private final List<MenuItem> mItems = new ArrayList<MenuItem>();
	private final android.view.Menu mAndroidMenu;
	private final AndroidGroupHelper mGroupHelper;
	private final int mGroupId;

	public Menu(Screen screen, android.view.Menu androidMenu, AndroidGroupHelper groupHelper) {
		mScreen = screen;
		mAndroidMenu = androidMenu;
		mGroupHelper = groupHelper;
		// Each Menu takes its own group id once. clear and setVisible act on the Android menu
		// through this id.
		mGroupId = groupHelper.newGroupId();
	}

    /**
     * Adds the specified item at the end of this menu.
     */
	public void addItem(MenuItem item) {
		mItems.add(item);
		// The Android item is created here right away. prepare repeats this for every stored item.
		item.onAddedToMenu(this);
	}

    /**
     * Adds the specified sub menu at the end of this menu.
     */
	public void addSubMenu(SubMenu subMenu) {
		this.addItem(subMenu);
	}

	/**
	 * Attaches every {@link MenuItem} of this menu again to the Android menu.
	 */
	public void prepare() {
		// Each call to onAddedToMenu adds a new Android item and copies the previous delegate
		// state onto it. This lets items come back after the Android menu has been cleared.
		for (MenuItem item : mItems) {
			item.onAddedToMenu(this);
		}
	}

	/**
	 * Removes all elements from this menu
	 */
	public void clear() {
		mAndroidMenu.removeGroup(mGroupId);
		// The items are cleared before the list is emptied, because afterwards they can no longer
		// be reached.
		unsetLeftActionMenuItem();
		mItems.clear();
	}

	/**
	 * True if the given menu doesn't have any entries
	 */
	public boolean isEmpty() {
		return mItems.isEmpty();
	}

	/**
	 * The size of this menu, so the number of elements in this menu.
	 */
	public int size() {
		return mItems.size();
	}

	/**
	 * Returns the item specified at the given position
	 */
	public MenuItem getItem(int index) {
		return mItems.get(index);
	}

	/**
	 * True if this menu is going to be displayed on screen
	 */
	public boolean isVisible() {
		return mVisible;
	}

	/**
	 * If the menu gets hidden, every MenuItem inside this menu is cleared.
	 * </p>
	 * If the menu gets visible, each MenuItem inside this menu gets its own
	 * visibility applied again.
	 */
	public void setVisible(boolean visible) {
		mVisible = visible;
		mAndroidMenu.setGroupVisible(mGroupId, visible);
		// Hiding clears every item. Showing re-applies each item's own visibility.
		if (!visible) {
			unsetLeftActionMenuItem();
		} else {
			applyVisibilityForEachMenuItem();
		}
	}

	private void applyVisibilityForEachMenuItem() {
		for (MenuItem item : mItems) {
			// This is not a no-op: setVisible also pushes the state to the item's full-size image
			// view.
			item.setVisible(item.isVisible());
		}
	}

	private void unsetLeftActionMenuItem() {
		for (MenuItem item : mItems) {
			item.clear();
		}
	}

	/**
	 * This has no effect on the Android platform
	 */
	public void setStyle(int style) {

	}

	/**
	 * This has no effect on the Android platform
	 */
	public void setTranslucent(boolean translucent) {

	}

	/**
	 * This has no effect on the Android platform
	 */
	public void resetOptions() {

	}

	/**
	 * This has no effect on the Android platform
	 */
	public void addSeparator() {

	}

	/**
	 * returns the reference to the standard Android menu
	 */
	public android.view.Menu getAndroidMenu() {
		return mAndroidMenu;
	}

	Screen getScreen() {
		return mScreen;
	}

	int getGroupId() {
		return mGroupId;
	}

	int newGroupId() {
		return mGroupHelper.newGroupId();
	}
}
