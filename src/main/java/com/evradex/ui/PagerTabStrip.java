/*
 * Tab strip that adds a tab indicator color and a full-width underline option to the pager title
 * strip. By default it is backed by a CustomTabStrip built on the androidx PagerTabStrip. The
 * protected constructor lets a subclass supply a SlidingTabLayout instead; then
 * androidPagerTabStrip is never assigned, and PagerSlidingTabStrip overrides the methods that use
 * it. Layout properties the parent class does not handle are parsed in _setProperty.
 */
package com.evradex.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.evradex.graphics.Color;
import com.evradex.ui.android.SlidingTabLayout;
import com.evradex.ui.android.TitleStripImpl;
import com.evradex.ui.inflater.ParserContext;

public class PagerTabStrip extends PagerTitleStrip {

	private CustomTabStrip androidPagerTabStrip;

	protected PagerTabStrip(SlidingTabLayout implementation) {
		super(implementation);
	}

	public PagerTabStrip() {
		super(new CustomTabStrip(currentContext()));
		androidPagerTabStrip = (CustomTabStrip) androidView;
	}

	/**
	 * Définit la couleur des onglets
	 * @param tabIndicatorColor
	 */
	public void setTabIndicatorColor(Color tabIndicatorColor) {
		androidPagerTabStrip.setTabIndicatorColor(tabIndicatorColor.toARGB());
	}

	/**
	 * Affiche ou non le soulignement sur toute la largeur
	 * @param drawFullUnderline
	 */
	public void setDrawFullUnderline(boolean drawFullUnderline) {
		androidPagerTabStrip.setDrawFullUnderline(drawFullUnderline);
	}

	@Override
	public void setFadingEdgeColor(Color fadingEdgeColor) {
		// The base class keeps its fading color on CustomPagerTitleStrip, which this strip is not,
		// so the color is stored on CustomTabStrip instead.
		androidPagerTabStrip.fadingEdgeColor = fadingEdgeColor.toARGB();
	}

	@Override
	public boolean _setProperty(ParserContext context, String key, String value) {
		// Own keys are tried only after the parent class declines the key; false comes back when
		// neither knows it.
		boolean hasProperty = super._setProperty(context, key, value);
		if (!hasProperty) {
			hasProperty = true;
			if ("drawFullUnderline".equals(key)) {
				setDrawFullUnderline(context.parseBool(value));
			} else if ("tabIndicatorColor".equals(key)) {
				setTabIndicatorColor(context.parseColor(value));
			} else {
				hasProperty = false;
			}
		}
		return hasProperty;
	}

	static class CustomTabStrip extends androidx.viewpager.widget.PagerTabStrip implements TitleStripImpl {

		/**
		 * -1 marks that no custom color is set, so getSolidColor falls back to the native default.
		 */
		private int fadingEdgeColor = -1;

		public CustomTabStrip(Context context) {
			super(context);
		}

		@Override
		public int getSolidColor() {
			if(fadingEdgeColor != -1) {
				return fadingEdgeColor;
			}
			return super.getSolidColor();
		}

		@Override
		public android.view.View getView() {
			return this;
		}

		@Override
		public void setTextTypeFace(Typeface tf) {
			// The typeface is set only when all three title TextViews exist; otherwise nothing
			// changes.
			TextView tv1 = (TextView) this.getChildAt(0); // le premier textview
			TextView tv2 = (TextView) this.getChildAt(1); // le second textview
			TextView tv3 = (TextView) this.getChildAt(2); // le troisième textview
			if(tv1 != null && tv2 != null && tv3 != null) {
				tv1.setTypeface(tf);
				tv2.setTypeface(tf);
				tv3.setTypeface(tf);
			}
		}
	}
}
