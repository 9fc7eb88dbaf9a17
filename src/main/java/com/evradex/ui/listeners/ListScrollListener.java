/*
 * Callback reporting the first visible item, the visible count and the total count of a scrolled
 * list.
 */
package com.evradex.ui.listeners;

public interface ListScrollListener {

	void onListScrollChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount);

}
