/*
 * Tab strip backed by a SlidingTabLayout. This object also acts as that layout's tab colorizer,
 * giving one color to every indicator and divider. It attaches to a NativeViewPager and sends
 * fading-edge and page-change settings to the sliding layout instead of the CustomTabStrip used by
 * the base class.
 */
package com.evradex.ui;

import com.evradex.graphics.Color;
import com.evradex.ui.android.NativeViewPager;
import com.evradex.ui.android.SlidingTabLayout;

public class PagerSlidingTabStrip extends PagerTabStrip implements SlidingTabLayout.TabColorizer {

	private SlidingTabLayout androidSlidingTabLayout;

	private int tabIndicatorColor;

	public PagerSlidingTabStrip() {
		super(new SlidingTabLayout(currentContext()));
		androidSlidingTabLayout = (SlidingTabLayout) androidView;
		// Fills the parent's width and wraps its content in height.
		setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
	}

	@Override
	public void attachViewPager(NativeViewPager nativeViewPager) {
		androidSlidingTabLayout.setViewPager(nativeViewPager);
	}

	/**
	 * Définit la couleur des onglets
	 *
	 * @param tabIndicatorColor
	 */
	@Override
	public void setTabIndicatorColor(Color tabIndicatorColor) {
		// Registering itself makes the layout ask this object for its colors. The color is stored
		// as ARGB and returned for each tab.
		androidSlidingTabLayout.setCustomTabColorizer(this);
		this.tabIndicatorColor = tabIndicatorColor.toARGB();
	}

	@Override
	public void setFadingEdgeEnabled(boolean fadingEdgeEnabled) {
		androidSlidingTabLayout.setHorizontalFadingEdgeEnabled(fadingEdgeEnabled);
	}

	@Override
	public void setFadingEdgeColor(Color fadingEdgeColor) {
		androidSlidingTabLayout.setSolidColor(fadingEdgeColor.toARGB());
	}

	@Override
	public void setFadingEdgeLength(int fadingEdgeLength) {
		androidSlidingTabLayout.setFadingEdgeLength(fadingEdgeLength);
	}

	@Override
	public int getIndicatorColor(int i) {
		// The position is ignored, so every indicator and divider shares the stored color, which
		// is 0 until setTabIndicatorColor runs.
		return tabIndicatorColor;
	}

	@Override
	public int getDividerColor(int i) {
		return tabIndicatorColor;
	}

	/**
	 * Spécifie un écouteur permettant de gérer le changement de page
	 * @param l Écouteur spécifié
	 */
	@Override
	public void setOnPageChangeListener(androidx.viewpager.widget.ViewPager.OnPageChangeListener l) {
		androidSlidingTabLayout.setOnPageChangeListener(l);
	}

	@Override
	public boolean isCustom() {
		// Returns true, unlike the base title strip, which returns false.
		return true;
	}

	@Override
	public void setDrawFullUnderline(boolean drawFullUnderline) {
	}
}
