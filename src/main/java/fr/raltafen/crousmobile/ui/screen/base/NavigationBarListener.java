package fr.raltafen.crousmobile.ui.screen.base;

/**
 * Navigation bar action listener Interface
 * 
 *
 */
public interface NavigationBarListener {
	/**
	 * Callbacks for the menu and favourite buttons of the navigation bar.
	 */
	void onMenuButtonClicked();
	void onFavouriteButtonClicked();
}
