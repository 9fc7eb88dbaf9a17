/*
 * Passes every scroll change on to the listener, together with the framework ScrollView it backs,
 * after converting the offsets from pixels to dp.
 */
package com.evradex.ui.android;

import android.content.Context;
import android.widget.ScrollView;

import com.evradex.graphics.Density;
import com.evradex.ui.listeners.ScrollListener;

/**
 * The native scroller of com.evradex.ui.ScrollView; it reports its scroll offsets, in dp like
 * ScrollView.scrollTo, to a ScrollListener.
 */
public class NativeScrollView extends ScrollView {

	private com.evradex.ui.ScrollView scrollView;
	private ScrollListener listener;

	public NativeScrollView(Context context) {
		super(context);
	}

	public void setScrollListener(com.evradex.ui.ScrollView scrollView, ScrollListener listener) {
		this.scrollView = scrollView;
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		// Until setScrollListener is called, scroll changes reach only the superclass.
		if (listener != null) {
			listener.onScrollChanged(scrollView, Density.toDP(x), Density.toDP(y), Density.toDP(oldX), Density.toDP(oldY));
		}
	}
}
