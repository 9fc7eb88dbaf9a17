/*
 * Callbacks through which CrousNavBar lets its owner fill and handle the menu.
 */
package fr.raltafen.crousmobile.ui.view.nav;

public interface NavBarListener {
	public void onNavMenuCreate(NavBarMenu menu);
	public void onNavMenuAction(NavBarMenuItem item);
}
