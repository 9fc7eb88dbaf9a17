package com.evradex.ui;

import android.graphics.Paint;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evradex.app.UiThreadUtils;
import com.evradex.ui.android.NativeViewPager;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.PageChangeListener;
import com.evradex.util.DeviceInfo;

import java.util.ArrayList;

/**
 * Wraps the native pager in a vertical LinearLayout so a custom title strip can sit above it.
 * Pages come from pagerAdapter when one is set; otherwise they come from the elements list.
 */
public class ViewPager extends View implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {

	PagerAdapter pagerAdapter;
	PageChangeListener pageChangeListener;
	boolean needsRedraw = false;
	float miniAlpha = 1.0f;
	float miniScale = 1.0f;
	int miniRotation = 0;
	public final static int HORIZONTAL = 0;
	public final static int VERTICAL = 1;
	int orientation = HORIZONTAL;

	NativeViewPager androidViewPager;

	/**
	 * This transformer is installed only by the orientation constructor or by the minimum-page
	 * setters. For miniAlpha and miniScale, the value must differ from 1 to apply; the applied
	 * amount runs from the configured minimum to 1 according to visibility.
	 */
	androidx.viewpager.widget.ViewPager.PageTransformer pageTransform = new androidx.viewpager.widget.ViewPager.PageTransformer() {

		@Override
		public void transformPage(android.view.View view, float position) {
			// 1 when the page is centered, 0 when it is one page away
			float visibility = Math.abs(Math.abs(position) - 1);

			if (miniAlpha != 1.0f)
				view.setAlpha(miniAlpha + (1 - miniAlpha) * visibility);
			if (miniScale != 1.0f) {
				// Scale runs from miniScale one page away to 1 when centered. With miniScale 0.5
				// at position 0.5, visibility is 0.5 and scale is 0.75.
				float scale = miniScale + (1 - miniScale) * visibility;
				view.setScaleX(scale);
				view.setScaleY(scale);
			}

			if (miniRotation != 0) {

				// The page is rotated in proportion to its offset. With miniRotation 30 and
				// position 0.5, rotationY is -15 degrees.
				view.setRotationY(-miniRotation * position);
			}

			// In vertical mode, the X translation cancels the built-in horizontal slide and the Y
			// translation moves the page by whole heights. On a 1080x1920 page at position -0.5,
			// translationX is 540 and translationY is -960.
			if (orientation == VERTICAL) {

				int pageWidth = view.getWidth();
				int pageHeight = view.getHeight();

				if (position < -1.0f) { // [-Infinite,-1)
					// This page is way off-screen to the left.
					view.setAlpha(0f);

				} else if (position <= 1) { // [-1 , 1]

					// Counteract the default sliding
					view.setAlpha(1f);
					view.setTranslationX(pageWidth * -position);
					view.setTranslationY(position * pageHeight);

				} else { // (1,+Infinite]
					// This page is way off-screen to the right.
					view.setAlpha(0f);
				}

			}

		}
	};

	private LinearLayout androidPagerContainer;

	private PagerTitleStrip strip;

	/**
	 * The container is what the framework lays out, because androidView points to it and not to
	 * the pager. The pager takes all remaining space through weight 1.
	 */
	public ViewPager() {
		elements = new ArrayList<>();
		androidPagerContainer = new LinearLayout(currentContext());
		androidPagerContainer.setOrientation(LinearLayout.VERTICAL);
		androidViewPager = new NativeViewPager(currentContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		params.height = LinearLayout.LayoutParams.MATCH_PARENT;
		params.weight = 1.0f;
		params.gravity = Gravity.CENTER;
		androidViewPager.setLayoutParams(params);

		androidPagerContainer.addView(androidViewPager);
		androidView = androidPagerContainer;
		// This calls super directly, because this class's own stretch setters ignore every call.
		super.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		androidViewPager.setAdapter(new ViewPagerAdapter());

		androidViewPager.setOnPageChangeListener(this);
	}

	/**
	 * Only this constructor sets the orientation and installs the transformer. The public
	 * constructor leaves the pager horizontal with no transformer until a minimum-page setter
	 * runs.
	 */
	protected ViewPager(int orientation) {
		this();
		this.orientation = orientation;

		androidViewPager.setOrientation(orientation);
		androidViewPager.setPageTransformer(false, pageTransform);
	}

	/**
	 * Set the number of pages that should be retained to either side of the current page in the view hierarchy in an idle state. Pages beyond this limit will be recreated from the adapter when needed.
	 * <p>
	 * This is offered as an optimization. If you know in advance the number of pages you will need to support or have lazy-loading mechanisms in place on your pages, tweaking this setting can have benefits in perceived smoothness of paging animations and interaction. If you have a small
	 * number of pages (3-4) that you can keep active all at once, less time will be spent in layout for newly created view subtrees as the user pages back and forth.
	 * </p>
	 * <p>
	 * You should keep this limit low, especially if your pages have complex layouts. This setting defaults to 1.
	 * </p>
	 * 
	 * @param limit
	 *            How many pages will be kept offscreen in an idle state.
	 */
	public void setOffScreenPageLimit(int limit) {
		androidViewPager.setOffscreenPageLimit(limit);
	}

	/**
	 * Used only while pagerAdapter is null.
	 */
	private ArrayList<View> elements;

	public void addView(View view) {
		elements.add(view);
		notifyDataChanged();
	}

	public void addView(View view, int index) {
		elements.add(index, view);
		notifyDataChanged();
	}

	public void removeView(int index) {
		elements.remove(index);
		notifyDataChanged();
	}

	public void removeView(View view) {
		elements.remove(view);
		notifyDataChanged();
	}

	public void removeAllViews() {
		elements.clear();
		notifyDataChanged();
	}

	public void removeIndex(int index) {
		elements.remove(index);
		notifyDataChanged();
	}

	public int getViewsCount() {
		// Once an adapter is set, its count wins over the elements list.
		if (pagerAdapter != null) {
			return pagerAdapter.getCount();
		}

		return elements.size();
	}

	public int getCurrentPage() {
		return androidViewPager.getCurrentItem();
	}

	public void setCurrentPage(int index) {
		int size = getViewsCount();
		// Out-of-range indices are ignored without error, so on an empty pager every index is
		// ignored.
		if (index < 0 || index >= size) {
			return;
		}

		androidViewPager.setCurrentItem(index);
	}

	public void setPagerAdapter(PagerAdapter adapter) {
		androidx.viewpager.widget.PagerAdapter nativeAdapter = androidViewPager.getAdapter();
		androidViewPager.setAdapter(null);
		pagerAdapter = adapter;
		androidViewPager.setAdapter(nativeAdapter);
		notifyDataChanged();

		// Jumps to the first page. This does nothing if the new adapter is empty.
		setCurrentPage(0);
	}

	/**
	 * Every add or remove passes through here. Because getItemPosition returns POSITION_NONE, all
	 * live pages are rebuilt. The strip is reattached so it picks up the new titles.
	 */
	public void notifyDataChanged() {
		androidViewPager.getAdapter().notifyDataSetChanged();
		if (strip != null) {
			strip.attachViewPager(androidViewPager);
		}
	}

	public void setPageChangeListener(PageChangeListener listener) {
		pageChangeListener = listener;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// State 0 is idle. While dragging or settling, each scroll step invalidates the container.
		needsRedraw = (state != 0);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (androidPagerContainer != null && needsRedraw) {
			androidPagerContainer.invalidate();
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageChanged(position);
		}
	}

	/**
	 * Set the alpha value used for pages minimum visibility. Value should be [0,1.0]
	 * 
	 * XML name: minimumPageAlpha
	 * 
	 * @param minimumPageAlpha
	 */
	public void setMinimumPageAlpha(float minimumPageAlpha) {
		miniAlpha = minimumPageAlpha;
		// Setting the transformer again also turns it on for pagers built with the public
		// constructor.
		androidViewPager.setPageTransformer(false, pageTransform);
	}

	/**
	 * Set the scale value used for pages minimum visibility. Value should be [0,1.0]
	 * 
	 * XML name: minimumPageScale
	 * 
	 * @param minimumPageScale
	 */
	public void setMinimumPageScale(float minimumPageScale) {
		miniScale = minimumPageScale;
		androidViewPager.setPageTransformer(false, pageTransform);

	}

	/**
	 * Set the rotation angle used for pages minimum visibility. Value should be in degrees [0,360]
	 * 
	 * XML name: minimumPageRotation
	 * 
	 * @param minimumPageRotation
	 */
	public void setMinimumPageRotation(int minimumPageRotation) {
		miniRotation = minimumPageRotation;
		androidViewPager.setPageTransformer(false, pageTransform);

	}

	/**
	 * Sets the width of the gap on both sides of the ViewPager's pages (left and right, or top and bottom when vertical).
	 * 
	 * XML name: minimumPageSize
	 * 
	 * @param minimumPageSize
	 */
	public void setMinimumPageSize(int minimumPageSize) {
		// Any non-zero gap turns clipping off so that neighbouring pages can draw into the
		// margins.
		setClipToBounds(minimumPageSize == 0);

		LinearLayout.LayoutParams pager = (LinearLayout.LayoutParams) androidViewPager.getLayoutParams();
		if (orientation == HORIZONTAL) {
			pager.leftMargin = minimumPageSize;
			pager.rightMargin = minimumPageSize;
		} else {
			pager.topMargin = minimumPageSize;
			pager.bottomMargin = minimumPageSize;
		}
		androidViewPager.setLayoutParams(pager);
	}

	/**
	 * Sets whether the current view clips to its bounds.
	 * 
	 * XML name: clipToBounds
	 * 
	 * @param clipToBounds
	 */
	public void setClipToBounds(boolean clipToBounds) {
		androidPagerContainer.setClipChildren(clipToBounds);
		// setLayerType needs API level 11. Both branches use a software layer and differ only in
		// the Paint.
		if (DeviceInfo.getOSVersion() >= 11) {
			if (!clipToBounds) {
				androidPagerContainer.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);
			} else {
				androidPagerContainer.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, new Paint());
			}
		}
	}

	public void setPagerTitleStrip(PagerTitleStrip strip) {
		this.strip = strip;
		// A custom strip is placed above the pager at index 0 of the container. Otherwise the
		// strip is added inside the native pager as a top child.
		if (strip.isCustom()) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.TOP;
			androidPagerContainer.addView(strip.androidView, 0);
			strip.attachViewPager(androidViewPager);
		} else {

			androidx.viewpager.widget.ViewPager.LayoutParams lp = new androidx.viewpager.widget.ViewPager.LayoutParams();
			lp.height = androidx.viewpager.widget.ViewPager.LayoutParams.WRAP_CONTENT;
			lp.width = androidx.viewpager.widget.ViewPager.LayoutParams.MATCH_PARENT;
			lp.gravity = Gravity.TOP;
			androidViewPager.setId(0x0ff00010);
			androidViewPager.addView(strip.androidView, lp);
		}
		strip.setOnPageChangeListener(this);
	}

	@Override
	public boolean isEnabled() {
		return androidViewPager.isEnabled();
	}

	@Override
	public void setEnabled(boolean enabled) {
		UiThreadUtils.checkUiThread();
		androidViewPager.setEnabled(enabled);
	}

	/**
	 * Bridges the native pager to either pagerAdapter or the elements list. It returns the wrapper
	 * View as the page key.
	 */
	public class ViewPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

		@Override
		public int getCount() {
			return pagerAdapter != null ? pagerAdapter.getCount() : elements.size();
		}

		@Override
		public boolean isViewFromObject(android.view.View view, Object obj) {
			// The key is the wrapper View returned by instantiateItem, matched through its native
			// view.
			return ((View) obj).androidView == view;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view;
			if (pagerAdapter != null) {
				view = pagerAdapter.createPage(position);
			} else {
				view = elements.get(position);
			}
			// The page's native view must not already have a parent, or ViewGroup.addView throws.
			container.addView(view.androidView);
			return view;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return strip != null ? strip.getPagerTitleAt(position) : super.getPageTitle(position);
		}

		@Override
		public float getPageWidth(int position) {
			return super.getPageWidth(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			if (view != null) {
				container.removeView(view.androidView);
				// In list mode, a position that is no longer inside the list is only detached.
				// With an adapter, every position is handed back through destroyPage.
				if (!(pagerAdapter != null || position < elements.size()))
					return;
				if (pagerAdapter != null) {
					pagerAdapter.destroyPage(position, view);
				}
			}

		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager destroy and recreate every page on each
			// notifyDataSetChanged.
			return POSITION_NONE;
		}

	}

	@Override
	public boolean _setProperty(ParserContext context, String name, String value) {
		// Parent properties are tried first. Unknown names return false so the caller can report
		// them.
		boolean _superResult = super._setProperty(context, name, value);
		if (!_superResult) {
			if ("clipToBounds".equals(name)) {
				this.setClipToBounds(context.parseBool(value));
				return true;
			} else if ("currentPage".equals(name)) {
				this.setCurrentPage(context.parseInteger(value));
				return true;
			} else if ("minimumPageAlpha".equals(name)) {
				this.setMinimumPageAlpha(context.parseFloat(value));
				return true;
			} else if ("minimumPageRotation".equals(name)) {
				this.setMinimumPageRotation(context.parseInteger(value));
				return true;
			} else if ("minimumPageScale".equals(name)) {
				this.setMinimumPageScale(context.parseFloat(value));
				return true;
			} else if ("minimumPageSize".equals(name)) {
				this.setMinimumPageSize(context.parseInteger(value));
				return true;
			} else if ("offScreenPageLimit".equals(name)) {
				this.setOffScreenPageLimit(context.parseInteger(value));
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	@Override
	public void _addChild(View child) {
		addView(child);
	}

	/**
	 * Stretch stays at the 4, 4 set in the constructor.
	 */
	@Override
	public void setStretchMode(int horizontalMode, int verticalMode) {
		// Do nothing. The stretch mode of the ViewPager is fixed in the constructor
	}

	@Override
	public void setStretchHorizontalMode(int horizontalMode) {
		// Do nothing. The stretch mode of the ViewPager is fixed in the constructor
	}

	@Override
	public void setStretchVerticalMode(int verticalMode) {
		// Do nothing. The stretch mode of the ViewPager is fixed in the constructor
	}
}
