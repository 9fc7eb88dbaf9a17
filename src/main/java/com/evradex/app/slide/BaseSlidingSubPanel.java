package com.evradex.app.slide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evradex.app.Controller;
import com.evradex.app.SlideScreen;
import com.evradex.app.controller.ControllerListener;
import com.evradex.graphics.Density;
import com.evradex.ui.android.NativeFrameLayout;

/**
 * Base class for sliding panels; this class provide common behaviors as amining sliding panel layout.
 *
 */
abstract class BaseSlidingSubPanel extends BaseSubPanel implements SlidingSubPanel, ControllerListener {

	/**
	 * Starts with a no-op listener so the slide can be reported without a null check until a
	 * listener is set.
	 */
	private SlidingSubPanelListener mSlidingListener = new SlidingSubPanelListener.EmptySlidingListener();

	/**
	 * Construct the panel and attach screen to panel.
	 * 
	 * @param app Current slide screen implementation.
	 * @param controller Controller to manage screens.
	 * @param root Root view component.
	 * @param resource Sliding layout view resource.
	 * @param name Layout label.
	 */
	BaseSlidingSubPanel(SlideScreen app, Controller controller, View root, int resource, String name) {
		super(app, controller, root, resource, name);
	}

	/**
	 * Set maximum width.
	 * @param dp Dimension in dp.
	 */
	@Override
	public void setMaximumWidth(int dp) {
		// The layout is expected to be a NativeFrameLayout.
		((NativeFrameLayout) getLayout()).setMaximumWidth(Density.toPixels(dp));
	}
	/**
	 * Tells you if the sub panel is locked.
	 * @return True if the node is locked.
	 */
	@Override
	public boolean isLocked() {
		// Locked is stored as a layout width of zero, so a width of 0 set through setWidth also
		// reads as locked.
		return ((getLayout().getLayoutParams()).width == 0);
	}

	/**
	 * 
	 * To lock the node.
	 * @param locked True to lock it.
	 */
	@Override
	public void setLocked(boolean locked) {
		(getLayout().getLayoutParams()).width = (locked ? 0 : -1);
		getLayout().requestLayout();
	}

	/**
	 * Locks or unlocks the node, only if its controller holds at least one screen.
	 * @param locked True to lock it.
	 */
	@Override
	public void setLockedIfPossible(boolean locked) {
		// With no screen in the controller the lock state is left as it is.
		boolean enable = (getController().getScreenCount() > 0);
		if (enable) {
			// Unlocking writes -1 (MATCH_PARENT) and drops any width given to setWidth.
			setLocked(locked);
		}
	}

	/**
	 * Set the sub Panel width.
	 * @param pixels Width in dp, or a negative value to match the parent.
	 */
	@Override
	public void setWidth(int pixels) {
		View paneView = getLayout();
		if (paneView != null) {
			ViewGroup.LayoutParams params = paneView.getLayoutParams();
			if (params instanceof LinearLayout.LayoutParams) {
				((LinearLayout.LayoutParams) params).weight = 0f;
			}
			// Negative values become -1 (MATCH_PARENT). The weight is cleared first so a
			// LinearLayout parent uses this width instead of sharing out spare space.
			params.width = (pixels >= 0 ? Density.toPixels(pixels) : -1);
			paneView.setLayoutParams(params);
		}
	}

	@Override
	public void onScreenChanged(Controller controller) {
		// Unlocks first, then the coordinator refreshes the title if this panel is current.
		setLockedIfPossible(false);
		getCoordinator().onSlidingChanged(this);
	}

	SlidingSubPanelListener getSlidingListener() {
		return mSlidingListener;
	}
	@Override
	public void setSlidingListener(SlidingSubPanelListener listener) {
		mSlidingListener = listener;
	}
}
