package com.evradex.app.slide;

import android.view.View;

import com.evradex.app.AppTitleUpdater;
import com.evradex.app.Controller;

/**
 * To synchronize the panels and keep their titles and menus uniform.
 *
 */
public interface SubPanel {

	Controller getController();

	View getLayout();

	/**
	 * The coordinator sets the activity here for the current panel and AppTitleUpdater.Empty for
	 * the others.
	 */
	void setTitleUpdater(AppTitleUpdater menuTitleUpdate);

	/**
	 * Set the coordinator of this sub Panel.
	 * @param coordinator The sliding coordinator.
	 */
	void setCoordinator(SlidingCoordinator coordinator);

	String getTitle();

	/**
	 * True when the controller holds no screen.
	 */
	boolean isEmpty();

	void setMenuEnabled(boolean enable);
}
