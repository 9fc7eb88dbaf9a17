package com.evradex.app.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;

import com.evradex.app.slide.supportv4patch.SlidingPaneLayout;
import com.evradex.graphics.Density;
import com.evradex.mad.DoNotObfuscate;

/**
 * To add needed behaviors to sliding pane widget. 
 *
 */
public class CustomSlidingPaneLayout extends SlidingPaneLayout implements DoNotObfuscate {

	private static final int MINI_SLIDING_AREA = 50;

	private int mLeftSlidingTouchAreaWidth = Density.toPixels(MINI_SLIDING_AREA);
	private boolean mSlidingTouchEnabled = true;

	public CustomSlidingPaneLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Define the area where slider can be swiped.
	 *   
	 * @param dp The width of the area in density pixels.
	 */
	public void setLeftSlidingTouchAreaWidth(int dp) {
		// Positive widths under 50 dp are raised to 50 dp, and zero or negative stores -1, which
		// turns off the area limit. Example: 30 gives toPixels(50) and 80 gives toPixels(80).
		mLeftSlidingTouchAreaWidth = (dp > 0 ? (dp < MINI_SLIDING_AREA ? Density.toPixels(MINI_SLIDING_AREA) : Density.toPixels(dp))
				: -1);
	}

	/**
	 * Enable/disable sliding touch zone.
	 * @param enable True to enable sliding.
	 */
	public void setSlidingTouchEnabled(boolean enable) {
		this.mSlidingTouchEnabled = enable;
	}

	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		// do nothing.
	}

	/**
	 * Open handle code. Use the method to handle how the open handle event is managed.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When shouldIgnoreGesture is true the gesture is refused: this returns false without asking
		// the parent class.
		if (shouldIgnoreGesture(ev)) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private boolean shouldIgnoreGesture(MotionEvent ev) {
		// Only moves while closed are filtered: all of them if sliding touch is off, or else those
		// past the touch area. Once open, every gesture goes to the parent class.
		return !this.isOpen() && ev.getAction() == MotionEvent.ACTION_MOVE 
				&& (!mSlidingTouchEnabled
						|| (mLeftSlidingTouchAreaWidth > 0 && ev.getX() > mLeftSlidingTouchAreaWidth));
	}
}
