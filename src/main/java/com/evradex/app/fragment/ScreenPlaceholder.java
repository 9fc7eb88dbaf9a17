/*
 * Fragment hosting a nested screen stack. configurePlaceHolder wraps an outer controller in a
 * BufferedController. When the view is created, a FragmentController bound to this fragment's
 * child fragment manager becomes that controller's delegate. Child screens navigate through
 * getScreenController and send title updates here, and they are passed to a replaceable
 * AppTitleUpdater.
 */
package com.evradex.app.fragment;

import android.os.Bundle;

import com.evradex.app.AppTitleUpdater;
import com.evradex.app.Controller;
import com.evradex.app.controller.BufferedController;
import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;

/**
 * Fragment hosting a nested stack of screen fragments, navigated
 * through its own controller.
 *
 */
public class ScreenPlaceholder extends NeomadFragment {
	
	private BufferedController mController;
	
	private Controller mScreenController;

	/**
	 * Read by every child ScreenFragment when its options menu is prepared; true by default.
	 */
	private boolean mMenuEnabled = true;
	
	private AppTitleUpdater mTitleUpdater = new AppTitleUpdater.Empty();
	
	/**
	 * Configure the PlaceHolder. 
	 * @param controller
	 * 		The Controller for the embedded ScreenNavigation
	 */
	public void configurePlaceHolder(Controller controller) {
		// Must run before the view is created; otherwise onCreateFragment installs no delegate and
		// getController returns null.
		mController = new BufferedController(controller);
	}
	
	@Override
	protected void onCreateFragment(Bundle savedInstanceState) {
		if (mController != null) {
			// Each view creation makes a new FragmentController, which replaces the previous
			// delegate.
			FragmentController fragmentController = new FragmentController(this);
			mController.setDelegated(fragmentController);
		}
	}
	
	@Override
	public BufferedController getController() {
		return mController;
	}
	
	Controller getScreenController() {
		// A controller set through setScreenController takes precedence for the child screens;
		// otherwise they share the buffered controller.
		if (mScreenController != null) {
			return mScreenController;
		}
		return getController();
	}
	
	public void setScreenController(Controller controller) {
		mScreenController = controller;
	}
	
	public void setTitleUpdater(AppTitleUpdater titleUpdater) {
		mTitleUpdater = titleUpdater;
	}
	
	@Override
	public void updateTitle(String title) {
		mTitleUpdater.updateTitle(title);
	}

	@Override
	public void updateTitleBackground(Background background) {
		mTitleUpdater.updateTitleBackground(background);
	}

	@Override
	public void updateTitleBarVisible(Boolean visible) {
		mTitleUpdater.updateTitleBarVisible(visible);
	}

	@Override
	public void updateTitleColor(Color color) {
		mTitleUpdater.updateTitleColor(color);
	}

	@Override
	public void updateTitleFont(Font font) {
		mTitleUpdater.updateTitleFont(font);
	}

	@Override
	public void updateTitleProperties() {
		mTitleUpdater.updateTitleProperties();
	}
	
	public boolean isMenuEnabled() {
		return mMenuEnabled;
	}
	
	public void setMenuEnabled(boolean menuEnabled) {
		mMenuEnabled = menuEnabled;
	}
}
