/*
 * Wraps the sliding pane layout found under the root view and passes its slide, open and close
 * events to the drawer toggle, the coordinator and the slide screen. The base constructor attaches
 * the panel's screen placeholder to the left screen container; the pane itself is a separate view.
 * Locking sets the panel width to zero through the base class and also turns off the home item and
 * drawer indicator.
 */
package com.evradex.app.slide;

import android.view.View;

import com.evradex.app.Controller;
import com.evradex.app.R;
import com.evradex.app.SlideScreen;
import com.evradex.app.actionbar.toggle.DrawerToggle;
import com.evradex.app.slide.supportv4patch.SlidingPaneLayout;

/**
 * The left panel is the menu panel.
 * 
 *
 */
public class LeftPanel extends BaseSlidingSubPanel implements SlidingPaneLayout.PanelSlideListener {


	/**
	 * Applied as the slider fade color while the shadow is enabled; zero turns the fade off.
	 */
	private static final int DEFAULT_FADE_COLOR = 0xCCCCCCCC;

	private static final int R_id_slide_leftSlidingPane = R.id.neomad_slide_leftSlidingPane;
	private static final int R_id_slide_left_screen = R.id.neomad_slide_left_screen;

	private final CustomSlidingPaneLayout mLeftSlidingPane;
	private final DrawerToggle mDrawerToggle;

	/**
	 * Changed only by onPanelOpened and onPanelClosed, so isOpened reports the last pane callback
	 * rather than the last setOpened request.
	 */
	private boolean mIsOpened;
	/**
	 * Create and initialize the fragment that represents the left panel of screens. 
	 * @param controller Controller of the screens.
	 * @param app Slide application.
	 * @param root Root parent.
	 * @param drawerToggle Custom toggle.
	 */
	public LeftPanel(Controller controller, SlideScreen app, View root, DrawerToggle drawerToggle) {
		// Initialize left handle.
		super(app, controller, root, R_id_slide_left_screen, "leftFragment");
		// Initialize left sliding.
		mLeftSlidingPane = (CustomSlidingPaneLayout) root.findViewById(R_id_slide_leftSlidingPane);
		// Registering here routes onPanelSlide, onPanelOpened and onPanelClosed to this panel.
		mLeftSlidingPane.setPanelSlideListener(this);
		mDrawerToggle = drawerToggle;
	}

	@Override
	public void setParallaxDistance(int distancePx) {
		this.mLeftSlidingPane.setParallaxDistance(distancePx);
	}

	@Override
	public boolean isOpened() {
		return mIsOpened;
	}

	@Override
	public void setOpened(boolean opened) {
		if (opened) {
			mLeftSlidingPane.openPane();
		} else {
			mLeftSlidingPane.closePane();
		}
	}

	@Override
	public void setShadowEnabled(boolean enable) {
		mLeftSlidingPane.setSliderFadeColor((enable ? DEFAULT_FADE_COLOR : 0));
	}

	@Override
	public void setSlidingTouchAreaWidth(int dp) {
		mLeftSlidingPane.setLeftSlidingTouchAreaWidth(dp);
	}

	@Override
	public void setSlidingTouchEnabled(boolean enable) {
		mLeftSlidingPane.setSlidingTouchEnabled(enable);
	}

	@Override
	public boolean isLocked() {
		return super.isLocked();
	}

	@Override
	public void setLocked(boolean locked) {
		super.setLocked(locked);
		// The home item and drawer indicator are disabled while locked, so the toggle cannot open
		// a pane whose width is zero; unlocking enables them again.
		mDrawerToggle.getActivity().getTitleBar().getHomeItem().setEnabled(!locked);
		mDrawerToggle.setDrawerIndicatorEnabled(!locked);
	}

	public CustomSlidingPaneLayout getSlidingPane() {
		return mLeftSlidingPane;
	}

	// Sliding pannel events:

	@Override
	public void onPanelSlide(View panel, float slideOffset) {
		// Forwarding the offset lets the toggle animate its indicator as the pane moves.
		mDrawerToggle.onDrawerSlide(panel, slideOffset);
	}

	@Override
	public void onPanelOpened(View panel) {
		mIsOpened = true;
		mDrawerToggle.onDrawerOpened(panel);
		// With a SlidingPanelsCoordinator this makes the panel current and closes and locks the
		// other sliding panels.
		getCoordinator().onPaneOpened(this);
		mSlideScreen.doLeftScreenStateChanged(true);
	}

	@Override
	public void onPanelClosed(View panel) {
		mIsOpened = false;
		mDrawerToggle.onDrawerClosed(panel);
		getCoordinator().onPaneClosed(this);
		mSlideScreen.doLeftScreenStateChanged(false);
	}
}
