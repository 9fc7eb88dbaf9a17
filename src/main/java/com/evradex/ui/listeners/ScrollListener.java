package com.evradex.ui.listeners;

import com.evradex.ui.ScrollView;

/**
 * Callback receiving the scroll view with its new and previous scroll offsets.
 */
public interface ScrollListener {

	void onScrollChanged(ScrollView scrollView, int scrollX, int scrollY, int oldX, int oldY);

}
