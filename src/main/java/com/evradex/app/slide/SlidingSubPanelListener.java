package com.evradex.app.slide;

/**
 * All implementation of sub panel sliding widget should follow the interface.
 * <P>
 * The class also defines a empty listener to avoid null test in case there is no listener registered. 
 *
 */
public interface SlidingSubPanelListener {

	/**
	 * Tell that sliding event is ongoing.
	 * @param view Current view box.
	 * @param slideOffset Offset relative to sliding (0...1)
	 */
	void onSliding(SlidingSubPanel view, float slideOffset);

	/**
	 * Default listener of BaseSlidingSubPanel. Declared in an interface, so it is implicitly
	 * public and static.
	 */
	public class EmptySlidingListener implements SlidingSubPanelListener {
		@Override
		public void onSliding(SlidingSubPanel view, float slideOffset) {
		}
	}
}
