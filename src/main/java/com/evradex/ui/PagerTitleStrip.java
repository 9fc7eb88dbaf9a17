/*
 * Wraps a view-pager title strip behind the TitleStripImpl interface and holds the adapter that
 * supplies page titles. It forwards title color, font, size and fading-edge settings to the native
 * strip. The default implementation, CustomPagerTitleStrip, is built on the androidx
 * PagerTitleStrip and lets the fading-edge solid color be overridden. Subclasses pass their own
 * implementation through the protected constructor and fill in the page-change and view-pager
 * hooks, which do nothing here.
 */
package com.evradex.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.android.NativeViewPager;
import com.evradex.ui.android.TitleStripImpl;
import com.evradex.ui.inflater.ParserContext;

public class PagerTitleStrip extends View {

	private TitleStripImpl androidPagerTitleStrip;
	/**
	 * Set only when the implementation is a CustomPagerTitleStrip. setFadingEdgeColor relies on
	 * it, and the subclasses that use another implementation override that method.
	 */
	private CustomPagerTitleStrip androidCustomPagerTitleStrip;

	protected PagerTitleAdapter titleAdapter;

	protected PagerTitleStrip(TitleStripImpl implementation) {
		androidPagerTitleStrip = implementation;
		// androidView is taken from the implementation, so the base View acts on the native strip.
		androidView = androidPagerTitleStrip.getView();
		// Garde une référence typée pour la couleur du fondu
		if (implementation instanceof CustomPagerTitleStrip) {
			androidCustomPagerTitleStrip = (CustomPagerTitleStrip) implementation;
		}
	}

	public PagerTitleStrip() {
		this(new CustomPagerTitleStrip(currentContext()));
	}

	/**
	 * Définit l'adaptateur de titre
	 * @param titleAdapter
	 */
	public void setPagerTitleAdapter(PagerTitleAdapter titleAdapter) {
		this.titleAdapter = titleAdapter;
	}

	CharSequence getPagerTitleAt(int index) {
		if(titleAdapter != null) {
			return titleAdapter.getPagerTitleAt(index);
		}
		// Without an adapter, every title is null.
		return null;
	}

	/**
	 * Does nothing here; PagerSlidingTabStrip forwards the listener to its sliding layout.
	 */
	public void setOnPageChangeListener(androidx.viewpager.widget.ViewPager.OnPageChangeListener listener) {

	}

	/**
	 * Does nothing here; PagerSlidingTabStrip hands the pager to its sliding layout.
	 */
	public void attachViewPager(NativeViewPager nativeViewPager) {

	}

	public void setFadingEdgeEnabled(boolean fadingEdgeEnabled) {
		androidPagerTitleStrip.setHorizontalFadingEdgeEnabled(fadingEdgeEnabled);
	}

	public void setFadingEdgeColor(Color fadingEdgeColor) {
		androidCustomPagerTitleStrip.fadingEdgeColor = fadingEdgeColor.toARGB();
	}

	public void setFadingEdgeLength(int fadingEdgeLength) {
		androidPagerTitleStrip.setFadingEdgeLength(fadingEdgeLength);
	}

	/**
	 * Définit la  couleur des caractères du titre
	 * @param titleColor Couleur du titre
	 */
	public void setTitleColor(Color titleColor) {
		androidPagerTitleStrip.setTextColor(titleColor.toARGB());
	}

	/**
	 * Définit la police des caractères du titre
	 * @param titleFont Police du titre
	 */
	public void setTitleFont(Font titleFont) {
		androidPagerTitleStrip.setTextTypeFace(titleFont.mAndroidTypeFace);
		// The font size is applied in sp units.
		androidPagerTitleStrip.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleFont.getSize());
	}

	public void setTitleKeepNativeCase(boolean titleKeepNativeCase) {
	}

	public boolean isCustom() {
		return false;
	}

	@Override
	public boolean _setProperty(ParserContext context, String key, String value) {
		// Own keys are tried only when View did not handle the key. fadingEdgeLength is parsed as
		// an integer and passed to the native view without conversion.
		boolean hasProperty = super._setProperty(context, key, value);

		if (!hasProperty) {
			hasProperty = true;
			if("fadingEdgeColor".equals(key)) {
				setFadingEdgeColor(context.parseColor(value));
			} else if("fadingEdgeEnabled".equals(key)) {
				setFadingEdgeEnabled(context.parseBool(value));
			}else if("fadingEdgeLength".equals(key)) {
				setFadingEdgeLength(context.parseInteger(value));
			} else if ("titleColor".equals(key)) {
				setTitleColor(context.parseColor(value));
			} else if ("titleFont".equals(key)) {
				setTitleFont(context.parseFont(value));
			} else if ("titleKeepNativeCase".equals(key)) {
				setTitleKeepNativeCase(context.parseBool(value));
			}  else {
				hasProperty = false;
			}
		}
		return hasProperty;
	}

	static class CustomPagerTitleStrip extends androidx.viewpager.widget.PagerTitleStrip implements TitleStripImpl {

		/**
		 * -1 means no custom fading color has been set, so the native default solid color is used.
		 */
		private int fadingEdgeColor = -1;

		public CustomPagerTitleStrip(Context context) {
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
			// The androidx title strip holds three TextViews, for the previous, current and next
			// titles. The typeface is set only when all three exist.
			TextView tv1 = (TextView) this.getChildAt(0); // le premier textview
			TextView tv2 = (TextView) this.getChildAt(1); // le second textview
			TextView tv3 = (TextView) this.getChildAt(2); // le troisième textview
			if(tv1 != null && tv2 != null && tv3 != null) {
				tv1.setTypeface(tf);
				tv2.setTypeface(tf);
				tv3.setTypeface(tf);
			}
		}

		/**
		 * This strip draws no tab indicator, so the color is not used.
		 */
		@Override
		public void setTabIndicatorColor(int colorFrom) {

		}
	}
}
