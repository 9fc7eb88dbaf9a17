/*
 * A grid view that can show a side index scroller, routing drawing, touches, size changes and
 * adapter changes to it while reserving room for it in the right padding. Right padding is kept in
 * two layers: the framework sees the caller's padding plus the scroller width, while
 * getPaddingRight reports only the caller's part. It also adapts the app's adapter, its scroll
 * listener and a fading-edge color to the platform grid.
 */
package com.evradex.ui.android;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.evradex.ui.AbsListAdapter;
import com.evradex.ui.listeners.ListScrollListener;

public class NativeGridView extends GridView implements IAbsListView {

	private boolean mIndexerEnabled = false;
	private IndexScroller mScroller = null;
	private GestureDetector mGestureDetector = null;
	/**
	 * Width added to the right padding while the scroller is visible, and zero otherwise.
	 */
	private int paddingIndexer = 0;
	private int mSolidColor = -1;
	private AbsListAdapter mAbsListAdapter;

	public NativeGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NativeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NativeGridView(Context context) {
		super(context);
	}

	public boolean isIndexerEnabled() {
		return mIndexerEnabled;
	}

	@Override
	public void setIndexerEnabled(boolean indexerEnabled) {
		mIndexerEnabled = indexerEnabled;

		if (mIndexerEnabled) {
			if (mScroller == null) {
				mScroller = new IndexScroller(this.getContext(), this);
				// onSizeChanged only forwards later size changes, so a scroller created after
				// layout is given the current size here.
				mScroller.onSizeChanged(getWidth(), getHeight(), 0, 0);
			}

			mScroller.show();
			setPaddingForIndexer();

		} else if (mScroller != null) {
			mScroller.hide();
			mScroller = null;
			setPaddingForIndexer();
		}
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		// Every padding change, whether from callers or internal, adds paddingIndexer to the right
		// side.
		super.setPadding(left, top, right + paddingIndexer, bottom);
	}

	void setPaddingForIndexer() {
		// This is read before paddingIndexer changes, so it holds the caller's own right padding.
		// For example, a framework right of 40 with an old indexer of 30 gives 10; with a new
		// width of 30 the framework gets 40 again, or 10 once hidden.
		int right = getPaddingRight();
		if (mScroller != null && mScroller.isVisible()) {
			paddingIndexer = mScroller.getWidth();
		} else {
			paddingIndexer = 0;
		}

		setPadding(super.getPaddingLeft(), super.getPaddingTop(), right, super.getPaddingBottom());
	}

	@Override
	public int getPaddingRight() {
		// Subtracts the reserved strip so callers see only the padding they set.
		return super.getPaddingRight() - paddingIndexer;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (mScroller != null) {
			mScroller.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches the scroller consumes never reach the grid or the fling detector.
		if (mScroller != null && mScroller.onTouchEvent(ev)) {
			return true;
		}

		// The detector is built on the first touch. A fling shows the scroller again and reserves
		// its width once more.
		if (mGestureDetector == null) {
			mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
					if (mScroller != null) {
						mScroller.show();
						setPaddingForIndexer();
					}
					return super.onFling(e1, e2, velocityX, velocityY);
				}
			});
		}

		if (mGestureDetector != null) {
			mGestureDetector.onTouchEvent(ev);
		}

		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Keeps the scroller's adapter in step with the grid's.
		if (mScroller != null) {
			mScroller.setAdapter(adapter);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (mScroller != null) {
			mScroller.onSizeChanged(w, h, oldw, oldh);
		}
	}

	@Override
	public void setFadingEdgeColor(int solidColor) {
		mSolidColor = solidColor;
	}

	@Override
	public int getSolidColor() {
		if (mSolidColor != -1) {
			return mSolidColor;
		}
		return super.getSolidColor();
	}

	@Override
	public void setFadingEdgeEnabled(boolean fadingEdgeEnabled) {
		// Only the vertical fading edges are switched.
		super.setVerticalFadingEdgeEnabled(fadingEdgeEnabled);
	}

	@Override
	public void setListScrollListener(final ListScrollListener listener) {
		// A null listener clears the platform scroll listener. Only position updates are
		// forwarded, and scroll state changes are ignored.
		super.setOnScrollListener(listener == null ? null : new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				listener.onListScrollChanged(firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});
	}

	@Override
	public AbsListAdapter getListAdapter() {
		return mAbsListAdapter;
	}

	@Override
	public void setListAdapter(AbsListAdapter absListAdapter) {
		// The same object is passed to setAdapter, so the platform grid and any existing scroller
		// receive it too.
		mAbsListAdapter = absListAdapter;
		setAdapter(absListAdapter);

	}
}
