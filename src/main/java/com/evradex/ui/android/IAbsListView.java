/*
 * Declares the list-view operations the UI layer calls on its native list and grid widgets, so
 * either widget can be driven through one type. Most methods match the platform view and
 * adapter-view methods of the same name. The extras carry the app's own adapter and scroll
 * listener, a fading-edge color and an index scroller toggle.
 */
package com.evradex.ui.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.evradex.ui.AbsListAdapter;
import com.evradex.ui.listeners.ListScrollListener;

public interface IAbsListView {

	/**
	 * Returns the app-level adapter last given to setListAdapter; getAdapter need not match it if
	 * setAdapter was called directly.
	 */
	AbsListAdapter getListAdapter();

	void setOnItemClickListener(AdapterView.OnItemClickListener b);

	void setAdapter(ListAdapter compatAdapter);

	void setSelector(Drawable selector);

	void scrollTo(int left, int top);

	void setCacheColorHint(int color);

	void setDrawSelectorOnTop(boolean drawTop);

	void setSelector(int selector);

	void setFastScrollEnabled(boolean fast);

	void setFocusableInTouchMode(boolean touchMode);

	int getFirstVisiblePosition();

	Drawable getSelector();

	View getChildAt(int index);

	/**
	 * Color for the fading edges; in the grid implementation -1 means use the framework's default
	 * solid color.
	 */
	void setFadingEdgeColor(int mSolidColor);

	void setFadingEdgeEnabled(boolean fadingEdgeEnabled);

	void setOnTouchListener(View.OnTouchListener b);

	void setFadingEdgeLength(int length);

	void setClickable(boolean clickable);

	void setFocusable(boolean focusable);

	void setDescendantFocusability(int pUniversal);

	ListAdapter getAdapter();

	void setListAdapter(AbsListAdapter absListAdapter);

	int pointToPosition(int x, int y);

	void setListScrollListener(ListScrollListener listener);

	/**
	 * Shows or hides the side index scroller; in the grid implementation this also reserves right
	 * padding for it.
	 */
	void setIndexerEnabled(boolean indexerEnabled);

	Context getContext();

	int getScrollX();

	int getScrollY();

}
