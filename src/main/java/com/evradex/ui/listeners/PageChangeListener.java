package com.evradex.ui.listeners;

/**
 * Callback receiving the new page number after a page change.
 */
public interface PageChangeListener {

	void onPageChanged(int page);

}
