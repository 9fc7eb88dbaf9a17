package com.evradex.app.slide;

/**
 * This class provide empty code for sliding coordinator. This class do nothing.
 *
 */
class EmptyCoordinator implements SlidingCoordinator {

	/**
	 * Default coordinator of every sub panel until setCoordinator is called.
	 */
	@Override
	public void onSlidingChanged(SlidingSubPanel pane) {
	}

	@Override
	public void onPaneOpened(SlidingSubPanel pane) {
	}

	@Override
	public void onPaneClosed(SlidingSubPanel pane) {
	}

	@Override
	public void onMiddleScreenChanged(SubPanel screenPanel) {
	}
}
