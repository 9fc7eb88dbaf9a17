// Stand-in for com.markupartist.android.widget.PullToRefreshListView: a ListView that asks for a refresh when pulled down at its top.
package com.markupartist.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The state text is drawn over the top of the list (no header row, so adapter positions stay as they are).
 */
public class PullToRefreshListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int IDLE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float threshold;
    private OnRefreshListener onRefreshListener;
    private String pullText = "Pull to refresh";
    private String releaseText = "Release to refresh";
    private String loadingText = "Loading...";
    private int state = IDLE;
    private float downY = -1, pulled;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        threshold = 60 * density;
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void onRefreshComplete() {
        setState(IDLE);
    }

    public void setPullToRefreshText(String text) {
        pullText = text;
        invalidate();
    }

    public void setReleaseToRefreshText(String text) {
        releaseText = text;
        invalidate();
    }

    public void setRefreshLoadingText(String text) {
        loadingText = text;
        invalidate();
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a pull starts a refresh; the library's header row can also be tapped to refresh,
        // and no such row exists here.
        if (onRefreshListener != null && state != REFRESHING) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = atTop() ? ev.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downY < 0 && atTop())
                        downY = ev.getY();
                    pulled = downY < 0 ? 0 : ev.getY() - downY;
                    setState(pulled <= 0 ? IDLE : pulled < threshold ? PULL : RELEASE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    if (state == RELEASE && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setState(REFRESHING);
                        onRefreshListener.onRefresh();
                    } else {
                        setState(IDLE);
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setState(int newState) {
        state = newState;
        invalidate();
    }

    /**
     * Only the state text is drawn, without the library header's arrow image or progress spinner.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (state == IDLE)
            return;
        String text = state == PULL ? pullText : state == RELEASE ? releaseText : loadingText;
        float y = Math.min(state == REFRESHING ? threshold : pulled, threshold) / 2 + paint.getTextSize() / 2;
        canvas.drawText(text, getWidth() / 2f, getPaddingTop() + y, paint);
    }
}
