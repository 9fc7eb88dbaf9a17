package com.evradex.ui.listeners;

import com.evradex.ui.ListView;

/**
 * Callback receiving the list view whose pull gesture asked for a refresh.
 */
public interface PullToRefreshListener {

	void onRefresh(ListView list);

}
