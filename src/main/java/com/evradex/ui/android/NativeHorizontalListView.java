/*
 * A horizontal TwoWayView that fills the IListView contract, with an optional pager mode that
 * snaps after a drag. With pager mode on, onInterceptTouchEvent and onTouchEvent record the
 * finger's x position in shared fields. The down position becomes the drag start, and each move or
 * up updates the absolute drag distance. When the finger lifts, onTouchEvent turns the event into
 * a cancel and dispatches it again, and the cancel branch calls releaseDragForPagerMode to scroll
 * by an amount chosen from the drag. List features this widget does not offer are accepted and
 * ignored.
 */
package com.evradex.ui.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evradex.ui.AbsListAdapter;
import com.evradex.ui.ListView;
import com.evradex.ui.listeners.ListScrollListener;
import com.evradex.ui.listeners.PullToRefreshListener;

import org.lucasr.twowayview.TwoWayView;

public class NativeHorizontalListView extends TwoWayView implements IListView {


    /**
     * Duration in milliseconds used by both smoothScrollBy calls in pager mode.
     */
    private static final int SMOOTH_SCROLL_DURATION = 600;
    /**
     * Off by default; while false, the touch overrides only pass events on to TwoWayView.
     */
    private boolean mPagerEnabled;
    /**
     * Latest x seen, written by savePointers on each event while pager mode is on.
     */
    private float pagerX;
    /**
     * x at ACTION_DOWN in the intercept pass, used as the drag start for both distance and
     * direction.
     */
    private float pagerDownX;
    /**
     * Absolute distance between pagerDownX and the latest x, so it carries no direction.
     */
    private float pagerDeltaX;
    /**
     * Fading-edge color; -1 means none was set, and getSolidColor then falls back to the inherited
     * color.
     */
    private int mSolidColor = -1;

    public NativeHorizontalListView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeHorizontalListView (Context context) {
        super(context);
    }

    public NativeHorizontalListView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPagerEnabled(boolean value) {
        mPagerEnabled = value;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Tracking happens in the intercept pass because it sees the down and the moves before a
        // child can take them. The result of super is returned unchanged, so pager mode does not
        // change which view gets the gesture.
        if (mPagerEnabled) {
            savePointers(ev);

            switch(ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    pagerDownX = pagerX;
                    break;
                case MotionEvent.ACTION_MOVE:
                    measurePagerOffset(ev);
                    break;
                case MotionEvent.ACTION_UP:
                    measurePagerOffset(ev);
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    protected void savePointers(MotionEvent ev) {
        pagerX = ev.getX();
    }

    protected void measurePagerOffset(MotionEvent ev) {
        savePointers(ev);
        pagerDeltaX = Math.abs(pagerDownX - pagerX);
    }

    @Override
    public boolean onTouchEvent (MotionEvent ev) {
        boolean b = super.onTouchEvent(ev);
        if (mPagerEnabled) {
            savePointers(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                    measurePagerOffset(ev);
                    // The caller's event is rewritten as a cancel and dispatched again after super
                    // has handled the up. This runs the cancel path, including
                    // releaseDragForPagerMode when it reaches the ACTION_CANCEL branch below.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    dispatchTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    releaseDragForPagerMode();
                    break;
            }
        }
        return b;
    }

    /**
     * A drag under half the width scrolls by the dragged distance; longer drags scroll further.
     * Example: width 400, down 300, now 100. Delta 200 is not below 200, so delta = 200+400 =
     * 600 and it scrolls 600.
     */
    protected void releaseDragForPagerMode() {
        int w = getWidth();
        int halfWidth = w/2;
        if (pagerDeltaX < halfWidth) {
            // Short drag: scroll by the signed drag distance. Example: width 400, down 300, now
            // 220 gives delta 80, under 200, so it scrolls 80.
            smoothScrollBy((int)(pagerDownX-pagerX), SMOOTH_SCROLL_DURATION);
        } else {
            // pagerX below pagerDownX means the finger moved left, which scrolls with a positive
            // delta.
            boolean left = pagerX < pagerDownX;
            int delta = (int)(pagerDeltaX + w);
            smoothScrollBy(left ? delta : -delta, SMOOTH_SCROLL_DURATION);

        }
    }

    /**
     * Returns 0 to match setDividerHeight, which stores nothing.
     */
    @Override
    public int getDividerHeight() {
        return 0;
    }

    /**
     * These setters have no effect on this widget; calls are accepted and ignored.
     */
    @Override
    public void setCacheColorHint (int color) {

    }

    @Override
    public void setDivider (Drawable divider) {

    }

    @Override
    public void setDividerHeight (int height) {

    }

    @Override
    public void setFadingEdgeColor (int color) {
        mSolidColor = color;
    }

    @Override
    public int getSolidColor() {
        return mSolidColor != -1 ? mSolidColor : super.getSolidColor();
    }

    @Override
    public void setFadingEdgeEnabled (boolean enabled) {
        super.setHorizontalFadingEdgeEnabled(enabled);
    }

    @Override
    public void setFastScrollEnabled (boolean enabled) {

    }

    @Override
    public void setIndexerEnabled (boolean enabled) {

    }

    @Override
    public void setListScrollListener (final ListScrollListener listener) {
        // Wraps the listener in a TwoWayView scroll listener that forwards only onScroll
        // positions. Scroll-state changes are dropped, and null removes any listener.
        super.setOnScrollListener(listener != null ? new OnScrollListener() {
            @Override
            public void onScroll (TwoWayView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                listener.onListScrollChanged(firstVisibleItem, visibleItemCount, totalItemCount);
            }

            @Override
            public void onScrollStateChanged (TwoWayView view, int scrollState) {
            }


        } : null);
    }

    /**
     * This widget offers no pull-to-refresh, so these refresh methods do nothing.
     */
    @Override
    public void setPullToRefreshText (String text) {

    }

    @Override
    public void setRefreshComplete () {

    }

    @Override
    public void setRefreshListener (final PullToRefreshListener refreshListener, final ListView list) {

    }

    @Override
    public void setRefreshLoadingText (String text) {

    }

    @Override
    public void setReleaseToRefreshText (String text) {

    }

    /**
     * Holds the adapter with its AbsListAdapter type so getListAdapter can return it without a
     * cast.
     */
    private AbsListAdapter mAbsListAdapter;


    @Override
    public AbsListAdapter getListAdapter() {
        return mAbsListAdapter;
    }

    @Override
    public void setListAdapter (AbsListAdapter adapter) {
        mAbsListAdapter = adapter;
        // The same object is handed to TwoWayView, which builds the item views from it.
        setAdapter(adapter);
    }
}
