package com.evradex.app.slide;

/**
 * Use a sliding coordinator to be aware of the current panel, or of panel changes of your application.
 * 
 * @see SlidingSubPanel
 * 
 *
 */
public interface SlidingCoordinator {
	/**
	 * It says that the screen of a sliding panel has changed.
	 * @param slidingPane The panel that has changed.
	 */
	void onSlidingChanged(SlidingSubPanel slidingPane);

	/**
	 * Should be called when a sliding panel has been opened.
	 * @param slidingPane The panel that has been opened.
	 */
	void onPaneOpened(SlidingSubPanel slidingPane);

	/**
	 * Should be called when a sliding panel has been closed.
	 * @param slidingPane The panel that has been closed.
	 */
	void onPaneClosed(SlidingSubPanel slidingPane);

	/**
	 * Called when the screen of the middle panel has changed.
	 * @param middlePanel The middle panel.
	 */
	void onMiddleScreenChanged(SubPanel middlePanel);

}
