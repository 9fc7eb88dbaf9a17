/*
 * Provides the right sliding panel through a drawer layout: the panel's layout is the drawer
 * child, opened and closed with the drawer calls. Locking uses the drawer lock mode instead of the
 * zero width used by the base class. Slide offsets go to the sliding listener; open and close
 * events go to the coordinator and the slide screen. Touch area width, touch enabling and parallax
 * distance have no effect here.
 */
package com.evradex.app.slide;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.evradex.app.Controller;
import com.evradex.app.R;
import com.evradex.app.SlideScreen;

/**
 * The right panel.
 * 
 *
 */
public class RightPanel extends BaseSlidingSubPanel implements DrawerLayout.DrawerListener {

	/**
	 * Scrim color drawn over the content while the shadow is enabled; zero removes it.
	 */
	private static final int DEFAULT_SCRIM_COLOR = 0x99000000;
	private static final int R_id_slide_rightSlidingDrawer = R.id.neomad_slide_rightSlidingDrawer;
	private static final int R_id_slide_right_screen = R.id.neomad_slide_right_screen;

	private final CustomDrawerLayout mRightSlidingDrawer;

	/**
	 * Constructor
	 * 
	 * @param controller Screen controller.
	 * @param app Slide screen.
	 * @param root Root view.
	 */
	public RightPanel(Controller controller, SlideScreen app, View root) {
		// Initialize right sliding.
		super(app, controller, root, R_id_slide_right_screen, "rightFragment");
		mRightSlidingDrawer = (CustomDrawerLayout) root.findViewById(R_id_slide_rightSlidingDrawer);
		mRightSlidingDrawer.addDrawerListener(this);
		// Clears any key listener on the drawer; the drawer also returns false from its own key
		// handlers.
		mRightSlidingDrawer.setOnKeyListener(null);
	}

	@Override
	public boolean isOpened() {
		// Open state is read from the drawer each time, not kept in a field.
		return mRightSlidingDrawer.isDrawerOpen(getLayout());
	}

	@Override
	public void setOpened(boolean opened) {
		if (opened) {
			mRightSlidingDrawer.openDrawer(getLayout());
		}
		else {
			// closeDrawers closes every drawer in this layout, not only this panel.
			mRightSlidingDrawer.closeDrawers();
		}
	}

	@Override
	public void setShadowEnabled(boolean enable) {
		mRightSlidingDrawer.setScrimColor((enable ? DEFAULT_SCRIM_COLOR : 0));
	}

	@Override
	public void setSlidingTouchAreaWidth(int dp) {
		mRightSlidingDrawer.setSlidingTouchAreaWidth(dp);
	}

	@Override
	public void setSlidingTouchEnabled(boolean enable) {
		mRightSlidingDrawer.setSlidingTouchEnabled(enable);
	}

	@Override
	public boolean isLocked() {
		// Only the end edge is checked, while setLocked sets the lock mode for every edge.
		return (mRightSlidingDrawer.getDrawerLockMode(Gravity.END) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	}

	@Override
	public void setLocked(boolean locked) {
		mRightSlidingDrawer.setDrawerLockMode((locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED));
	}

	public DrawerLayout getSlidingPane() {
		return mRightSlidingDrawer;
	}

	// slide listeners implementation :

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		// The listener defaults to an empty one, so no null check is needed.
		getSlidingListener().onSliding(this, slideOffset);
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		// With a SlidingPanelsCoordinator this makes the panel current and closes and locks the
		// other sliding panels.
		getCoordinator().onPaneOpened(this);
		mSlideScreen.doRightScreenStateChanged(true);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		getCoordinator().onPaneClosed(this);
		mSlideScreen.doRightScreenStateChanged(false);
	}

	@Override
	public void setParallaxDistance(int distancePx) {
	}
}
