package com.evradex.app.slide;

/**
 * To manage slideable sub module.
 * 
 *
 */
public interface SlidingSubPanel extends SubPanel {
	/**
	 * Tell if the panel is opened.
	 * @return True if panel is opened.
	 */
	boolean isOpened();

	/**
	 * Open/Close panel.
	 * @param enable True to open panel.
	 */
	void setOpened(boolean enable);

	/**
	 * Show a shadow of the remaining panel.
	 * @param show True to show shadow.
	 */
	void setShadowEnabled(boolean show);

	/**
	 * Set the touch area of the panel sliding. Define areas of swiping of the panel.
	 * @param widthPx The area dimension in dp.
	 */
	void setSlidingTouchAreaWidth(int widthPx);

	/**
	 * Enable or disable sliding.
	 * @param enable True to allow sliding.
	 */
	void setSlidingTouchEnabled(boolean enable);

	/**
	 * Return if the panel is locked.
	 * @return True if panel is locked.
	 */
	boolean isLocked();

	/**
	 * Set the panel to lock (you will not be able to open it).
	 * @param locked True to lock panel.
	 */
	void setLocked(boolean locked);

	/**
	 * To set sliding panel locked if possible.
	 * @param locked True to lock panel.
	 */
	void setLockedIfPossible(boolean locked);

	/**
	 * Set the sub Panel width.
	 * 
	 * @param pixels Width in dp, or a negative value to match the parent.
	 */
	void setWidth(int pixels);

	/**
	 * Set maximum width of panel.
	 * 
	 * @param maximumWidthPx Maximum width in dp.
	 */
	void setMaximumWidth(int maximumWidthPx);

	/**
	 * Set the panel sliding listener method.
	 * @param listener The listener notified while the panel slides.
	 */
	void setSlidingListener(SlidingSubPanelListener listener);

	/**
	 * Define the distance of the parallax effect.
	 * 
	 * @param distancePx Distance of the parallax in pixels.
	 */
	void setParallaxDistance(int distancePx);
}
