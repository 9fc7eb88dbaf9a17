package com.evradex.app.slide.supportv4patch;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding pane of the slide screens: the androidx widget itself, under the name its
 * subclass CustomSlidingPaneLayout and the panel listeners use. PanelSlideListener is inherited.
 */
public class SlidingPaneLayout extends androidx.slidingpanelayout.widget.SlidingPaneLayout {

	public SlidingPaneLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
