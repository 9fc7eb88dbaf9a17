/*
 * Keeps NavBarMenuItems keyed by item id and pushes them, sorted by id, into a platform Menu when
 * committed() is called.
 */
package fr.raltafen.crousmobile.ui.view.nav;

import com.evradex.ui.menu.Menu;
import com.evradex.ui.menu.MenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NavBarMenu {

	private Menu menu;
	private List<NavBarMenuItem> items = new ArrayList<NavBarMenuItem>();
	
	public NavBarMenu(Menu menu) {
		this.menu = menu;
	}
	
	/**
	 * Adding an id already present drops the old item and appends the new one, so each id appears
	 * once.
	 */
	public void addItem(NavBarMenuItem item) {
		for(int i = 0; i < items.size(); i++) {
			if(items.get(i).getItemId() == item.getItemId()) {
				items.remove(i);
				break;
			}
		}
		items.add(item);
	}
	
	/**
	 * Sorts ascending by id, then rebuilds the platform menu from scratch; e.g. ids added as 3, 1,
	 * 2 show as 1, 2, 3.
	 */
	public void committed() {
		Collections.sort(items, new Comparator<NavBarMenuItem>() {
			public int compare(NavBarMenuItem o1, NavBarMenuItem o2) {
				return o1.getItemId() > o2.getItemId() ? 1 : (o1.getItemId() == o2.getItemId() ? 0 : -1);
			}
		});
		menu.clear();
		for(int i = 0; i < items.size(); i++) {
			menu.addItem(items.get(i).getMenuItem());
		}
	}
	
	public NavBarMenuItem getNavItem(MenuItem item) {
		for(NavBarMenuItem navItem : items) {
			if(item.getItemId() == navItem.getItemId()) {
				return navItem;
			}
		}
		return null;
	}
	
	public   List<NavBarMenuItem> getNavItems() {
		return items;
	}
	
	public void clear() {
		this.menu.clear();
		this.items.clear();
	}
}
