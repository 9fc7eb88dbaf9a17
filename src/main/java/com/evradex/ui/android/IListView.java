/*
 * Adds divider and pull-to-refresh operations to the base list-view contract: a refresh listener,
 * the three status texts and a call that ends the refresh.
 */
package com.evradex.ui.android;

import android.graphics.drawable.Drawable;

import com.evradex.ui.ListView;
import com.evradex.ui.listeners.PullToRefreshListener;

public interface IListView extends IAbsListView {

	int getDividerHeight();

	void setRefreshComplete();

	void setRefreshLoadingText(String loading);

	void setPullToRefreshText(String text);

	void setReleaseToRefreshText(String text);

	void setDivider(Drawable devider);

	void setDividerHeight(int height);

	void setRefreshListener(PullToRefreshListener listener, ListView view);

}
