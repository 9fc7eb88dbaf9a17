/*
 * A vertical pull-to-refresh list that fills the IListView contract and can overlay an
 * IndexScroller along its right edge. Enabling the indexer creates the scroller. From then on it
 * gets touches first, adapter and size changes are forwarded to it, draw paints it over the list,
 * and setPadding reserves its width. A gesture detector built on first touch shows the scroller
 * when the list is flung. If drawing throws an Error, the list logs the chain of views from its
 * deepest descendant up to the root instead of rethrowing.
 */
package com.evradex.ui.android;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import com.markupartist.android.widget.PullToRefreshListView;
import com.evradex.ui.AbsListAdapter;
import com.evradex.ui.ListView;
import com.evradex.ui.listeners.ListScrollListener;
import com.evradex.ui.listeners.PullToRefreshListener;

public class NativeListView extends PullToRefreshListView implements IListView {


    private boolean mIndexerEnabled = false;
    /**
     * Null while the indexer is off; each use checks for null first.
     */
    private IndexScroller mScroller = null;
    /**
     * Created on the first touch event and reused afterwards.
     */
    private GestureDetector mGestureDetector = null;
    /**
     * Right padding last added for the scroller, remembered so the next setPadding can remove it
     * before adding the current width.
     */
    private int paddingIndexer = 0;
    private int mSolidColor = -1;
    private AbsListAdapter mAbsListAdapter;

    public NativeListView(Context context) {
        super(context);
    }

    public NativeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Builds one log entry listing the view and then each ancestor in turn. A parent that is not a
     * View ends the walk through the failed cast, and depth counts only the ancestors printed.
     */
    private static void printHierarchy(View view)
    {
        ViewParent parent = view.getParent();
        StringBuilder sb = new StringBuilder();
        print(sb, view);
        int depth = 0;
        while (parent != null) {
            try {
                print(sb, (View)parent);
                depth++;
                parent = parent.getParent();
            } catch (Exception e) {
                parent = null;
            }
        }
        Log.w("hierarchy", sb.append("===> ROOT depth = " + depth).toString());
    }

    private static void print(StringBuilder sb, View view) {
        sb.append(view.toString()+"\n");
    }

    public boolean isIndexerEnabled() {
        return mIndexerEnabled;
    }

    /**
     * Enabling keeps any existing scroller. Disabling hides and drops it, so a later enable builds
     * a new one.
     */
    @Override
    public void setIndexerEnabled(boolean indexerEnabled) {
        mIndexerEnabled = indexerEnabled;
        if (indexerEnabled) {
            if (mScroller == null)
                mScroller = new IndexScroller(getContext(), this);
        } else {
            if (mScroller != null) {
                mScroller.hide();
                mScroller = null;
            }
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Keep room on the right for the index scroller
        if(right==getPaddingRight()&&paddingIndexer>0 && right>=paddingIndexer)
            right-=paddingIndexer;
        // Example: base right padding 10 and scroller width 20 give 30. Calling again with
        // getPaddingRight() of 30 strips the old 20 back to 10 and re-adds 20, so the extra room
        // does not pile up.
        paddingIndexer = mScroller != null ? mScroller.getWidth() : 0;
        super.setPadding(left, top, right+paddingIndexer, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        // Any Error thrown while drawing the list or the scroller is caught here, and the deepest
        // view's ancestry is logged in its place.
        try {
            super.draw(canvas);
            // Overlay the index ontop
            if (mScroller != null)
                mScroller.draw(canvas);
        } catch (Error e) {
            printHierarchy(findDeepestChild(this));
        }
    }

    /**
     * Returns null for a view that is not a ViewGroup; otherwise returns the deepest view found by
     * visit.
     */
    private View findDeepestChild(View view) {
        if (view instanceof ViewGroup) {
            return visit((ViewGroup)view, 0).view;
        } else {
            return null;
        }
    }

    /**
     * Pairs a view with its depth below the view where the search started.
     */
    private static class VisitResult {
		int depth;
		View view;
	}

	/**
	 * Depth-first search that returns the deepest view under view. On a tie, the first one met in
	 * child order wins, because only a strictly greater depth replaces the best so far. Example: a
	 * group holding a leaf and a group with one leaf returns that inner leaf at depth 2.
	 */
	private VisitResult visit(View view, int depth) {
		VisitResult maxDepthView = new VisitResult();
		maxDepthView.depth = depth;
		maxDepthView.view = view;

		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup)view;
			int childDepth = maxDepthView.depth+1;
			for (int childIndex = 0; childIndex < group.getChildCount(); childIndex++) {
				View child = group.getChildAt(childIndex);
				VisitResult childResult = visit(child, childDepth);
				if (childResult.depth > maxDepthView.depth) {
					maxDepthView = childResult;
				}
			}
		}

		return maxDepthView;
	}


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Intercept ListView's touch event
        if (onScrollerTouchEvent(ev)) {
            return true;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Returns true only when the scroller consumed the event. Otherwise the event also goes to the
     * gesture detector, and false lets the list scroll normally.
     */
    private boolean onScrollerTouchEvent(MotionEvent ev) {
        if (mScroller != null) {
            if (mScroller.onTouchEvent(ev))
                return true;
        }

        //Create a ListView fling detector
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                float velocityY) {
                            //Show our scroller when the user flings the list
                            if (mScroller != null)
                                mScroller.show();
                            return super.onFling(e1, e2, velocityX, velocityY);
                        }
                    });
        }

        if (mGestureDetector != null) {
            // Let the GestureDetector interpret this event
            mGestureDetector.onTouchEvent(ev);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * Keeps the scroller's adapter in step with the list's; setListAdapter also comes through
     * here.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (mScroller != null)
            mScroller.setAdapter(adapter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Size changes are passed to the scroller after the list has handled them.
        if (mScroller != null)
            mScroller.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Attaching a listener first marks any refresh complete, then adapts the library callback so
     * it calls the PullToRefreshListener with the given ListView. Null removes the callback.
     */
    @Override
    public void setRefreshListener (final PullToRefreshListener refreshListener, final ListView list) {
        if (refreshListener != null) {
            setRefreshComplete();
            setOnRefreshListener(new OnRefreshListener() {

                @Override
                public void onRefresh() {
                    refreshListener.onRefresh(list);
                }
            });
        } else {
            setOnRefreshListener(null);
        }
    }


    @Override
    public void setRefreshComplete() {
        onRefreshComplete();
    }

    /**
     * -1 is the unset marker; getSolidColor then uses the inherited fading-edge color.
     */
    @Override
    public void setFadingEdgeColor (int color) {
        mSolidColor = color;
    }

    @Override
    public int getSolidColor() {
        return mSolidColor != -1 ? mSolidColor : super.getSolidColor();
    }

    /**
     * Only the vertical fading edge is toggled, matching the list's scroll axis.
     */
    @Override
    public void setFadingEdgeEnabled (boolean enabled) {
        super.setVerticalFadingEdgeEnabled(enabled);
    }

    @Override
    public void setListScrollListener (final ListScrollListener listener) {
        // Forwards only scroll positions to the listener and drops state changes; null clears the
        // listener.
        super.setOnScrollListener(listener != null ? new AbsListView.OnScrollListener() {
            @Override
            public void onScroll (AbsListView view, int firstVisibleItem, int visibleItemCount,
                                  int totalItemCount) {
                listener.onListScrollChanged(firstVisibleItem, visibleItemCount, totalItemCount);
            }

            @Override
            public void onScrollStateChanged (AbsListView view, int scrollState) {
            }


        } : null);
    }

    @Override
    public AbsListAdapter getListAdapter() {
        return mAbsListAdapter;
    }

    /**
     * Stores the typed adapter for getListAdapter, then goes through the overridden setAdapter so
     * the index scroller receives it too.
     */
    @Override
    public void setListAdapter (AbsListAdapter adapter) {
        mAbsListAdapter = adapter;
        setAdapter(adapter);
    }
}
