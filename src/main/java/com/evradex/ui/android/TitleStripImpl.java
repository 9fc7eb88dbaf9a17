package com.evradex.ui.android;

import android.graphics.Typeface;

/**
 * The native title strip behind com.evradex.ui.PagerTitleStrip: the androidx title and tab strips,
 * or SlidingTabLayout.
 */
public interface TitleStripImpl {

	android.view.View getView();

	void setTextTypeFace(Typeface typeface);

	void setTabIndicatorColor(int color);

	void setTextColor(int color);

	void setTextSize(int unit, float size);

	void setFadingEdgeLength(int length);

	void setHorizontalFadingEdgeEnabled(boolean enabled);
}
