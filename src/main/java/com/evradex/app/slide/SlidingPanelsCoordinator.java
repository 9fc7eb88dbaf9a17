package com.evradex.app.slide;

import com.evradex.app.AppTitleUpdater;
import com.evradex.app.Controller;
import com.evradex.app.SlideScreen;

import java.util.Arrays;
import java.util.List;

/**
 * Manage sliding and middle panels synchronization.
 *
 */
public class SlidingPanelsCoordinator implements SlidingCoordinator {

	private SubPanel mCurrentPanel;
	private final SlideScreen mSlideScreen;
	private final List<SlidingSubPanel> mSlidingPanels;
	private final SubPanel mMiddlePanel;


	/**
	 * Construct a coordinator of sliding and middle sub panels. 
	 * @param slideScreen The slide screen.
	 * @param middlePanel The middle panel.
	 * @param slidingPanels Sliding panels.
	 */
	public SlidingPanelsCoordinator(SlideScreen slideScreen, SubPanel middlePanel, SlidingSubPanel... slidingPanels) {
		mSlideScreen = slideScreen;
		// Arrays.asList gives a fixed-size view of the varargs array; no panels gives an empty
		// list.
		mSlidingPanels = Arrays.asList(slidingPanels);
		mMiddlePanel = middlePanel;
	}

	/**
	 * Handle screen change from middle panels.
	 * - Close and unlock the sliding panels.
	 * - Set the middle panel as current, with its title and menu.
	 */
	@Override
	public void onMiddleScreenChanged(SubPanel screenPanel) {
		// Each sliding panel is closed, then unlocked if it holds screens.
		for (SlidingSubPanel current : mSlidingPanels) {
			current.setOpened(false);
			current.setLockedIfPossible(false);
		}
		setCurrent(mMiddlePanel);
	}

	/**
	 * Set the panel that is opening as current, then force close the other panels and lock them if possible.
	 */
	@Override
	public void onPaneOpened(SlidingSubPanel pane) {
		// Made current first, so when the others close, onPaneClosed ignores them because they are
		// not current.
		setCurrent(pane);
		for (SlidingSubPanel panel : mSlidingPanels) {
			if (panel != pane) {
				panel.setOpened(false);
				panel.setLockedIfPossible(true);
			}
		}
	}

	@Override
	public void onPaneClosed(SlidingSubPanel pane) {
		if (mCurrentPanel == pane) {
			// Closing the current sliding panel returns title and menu to the middle panel.
			onMiddleScreenChanged(mMiddlePanel);
		}
	}

	@Override
	public void onSlidingChanged(SlidingSubPanel pane) {
		// A title change is shown only for the current panel.
		if (mCurrentPanel == pane) {
			mSlideScreen.setSlideTitle(mCurrentPanel.getTitle());
		}
	}

	private void setCurrent(SubPanel panel) {
		// The old panel's title updater and menu are switched off before the new one's are
		// switched on, so only one panel drives them.
		if (panel != mCurrentPanel) {
			if (mCurrentPanel != null) {
				mCurrentPanel.setTitleUpdater(new AppTitleUpdater.Empty());
				mCurrentPanel.setMenuEnabled(false);
			}
			mCurrentPanel = panel;
			if (mCurrentPanel != null) {
				mCurrentPanel.setTitleUpdater(mSlideScreen.getActivity());
				mCurrentPanel.setMenuEnabled(true);
			}
		}
		// The title and options menu are refreshed even when the panel is unchanged; a null panel
		// gives an empty title.
		String title = (panel != null ? panel.getTitle() : "");
		mSlideScreen.setSlideTitle(title);
		mSlideScreen.getActivity().supportInvalidateOptionsMenu();
	}

	public Controller getCurrentController() {
		return (mCurrentPanel != null ? mCurrentPanel.getController() : null);
	}
}
