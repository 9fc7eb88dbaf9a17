package com.evradex.ui.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evradex.graphics.Density;

/**
 * A scrollable row of tabs, one per page of a ViewPager, titled by the pager's adapter. A tap on a
 * tab shows its page; the line under the tabs follows the pager as it scrolls. The pager's page
 * changes go on to the listener given by setOnPageChangeListener.
 */
public class SlidingTabLayout extends HorizontalScrollView implements TitleStripImpl {

	/**
	 * Colors of the line under the tab at a position and of the divider after it.
	 */
	public interface TabColorizer {
		int getIndicatorColor(int position);

		int getDividerColor(int position);
	}

	private final TabStrip strip;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;
	private int solidColor;
	private Typeface typeface;
	private int textColor = 0xFF000000;
	private int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
	private float textSize = 14;

	public SlidingTabLayout(Context context) {
		super(context);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		strip = new TabStrip(context);
		addView(strip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void setCustomTabColorizer(TabColorizer colorizer) {
		strip.colorizer = colorizer;
		strip.invalidate();
	}

	/**
	 * Color of the fading edges.
	 */
	public void setSolidColor(int color) {
		solidColor = color;
		invalidate();
	}

	@Override
	public int getSolidColor() {
		return solidColor;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * Builds one tab per page of the pager; called again after the pages change.
	 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		strip.removeAllViews();
		if (pager == null) {
			return;
		}
		pager.setOnPageChangeListener(new PageListener());
		PagerAdapter adapter = pager.getAdapter();
		int padding = Density.toPixels(12);
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			final int page = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding, padding, padding);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					viewPager.setCurrentItem(page);
				}
			});
			strip.addView(tab);
		}
		styleTabs();
		strip.moveTo(pager.getCurrentItem(), 0f);
	}

	private void styleTabs() {
		for (int i = 0; i < strip.getChildCount(); i++) {
			TextView tab = (TextView) strip.getChildAt(i);
			tab.setTypeface(typeface);
			tab.setTextColor(textColor);
			tab.setTextSize(textSizeUnit, textSize);
		}
	}

	private void scrollToTab(int position, float offset) {
		android.view.View tab = strip.getChildAt(position);
		if (tab != null) {
			// Keeps the selected tab in the middle of the row.
			scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}

	@Override
	public android.view.View getView() {
		return this;
	}

	@Override
	public void setTextTypeFace(Typeface typeface) {
		this.typeface = typeface;
		styleTabs();
	}

	/**
	 * The line color used while no colorizer is set.
	 */
	@Override
	public void setTabIndicatorColor(int color) {
		strip.indicatorColor = color;
		strip.invalidate();
	}

	@Override
	public void setTextColor(int color) {
		textColor = color;
		styleTabs();
	}

	@Override
	public void setTextSize(int unit, float size) {
		textSizeUnit = unit;
		textSize = size;
		styleTabs();
	}

	private class PageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			strip.moveTo(position, positionOffset);
			scrollToTab(position, positionOffset);
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// While scrolling, onPageScrolled already moves the line.
			if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
				strip.moveTo(position, 0f);
				scrollToTab(position, 0f);
			}
			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			scrollState = state;
			if (pageChangeListener != null) {
				pageChangeListener.onPageScrollStateChanged(state);
			}
		}
	}

	/**
	 * The tabs in a row, with the line under the selected one and the dividers between them.
	 */
	private static class TabStrip extends LinearLayout {

		private final Paint paint = new Paint();
		TabColorizer colorizer;
		int indicatorColor = 0xFF33B5E5;
		private int position;
		private float offset;

		TabStrip(Context context) {
			super(context);
			setWillNotDraw(false);
		}

		void moveTo(int position, float offset) {
			this.position = position;
			this.offset = offset;
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int height = getHeight();
			int dividerWidth = Density.toPixels(1);
			for (int i = 0; colorizer != null && i < getChildCount() - 1; i++) {
				paint.setColor(colorizer.getDividerColor(i));
				android.view.View tab = getChildAt(i);
				canvas.drawRect(tab.getRight() - dividerWidth, height / 4, tab.getRight(), height * 3 / 4, paint);
			}
			android.view.View selected = getChildAt(position);
			if (selected == null) {
				return;
			}
			float left = selected.getLeft();
			float right = selected.getRight();
			android.view.View next = getChildAt(position + 1);
			if (next != null && offset > 0f) {
				left += offset * (next.getLeft() - left);
				right += offset * (next.getRight() - right);
			}
			paint.setColor(colorizer != null ? colorizer.getIndicatorColor(position) : indicatorColor);
			canvas.drawRect(left, height - Density.toPixels(3), right, height, paint);
		}
	}
}
