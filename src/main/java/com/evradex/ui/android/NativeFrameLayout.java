/*
 * A frame layout that can cap its measured width, override the color used for fading edges and
 * keep running after a stack overflow while drawing. onMeasure shrinks an incoming size down to
 * the stored bound before the normal frame measurement runs, and it keeps the original
 * measure-spec mode. The fading-edge color is held in a field until the framework asks for it
 * through getSolidColor.
 */
package com.evradex.ui.android;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evradex.mad.DoNotObfuscate;

public class NativeFrameLayout extends FrameLayout implements DoNotObfuscate {

	/**
	 * -1 means no override, and getSolidColor then falls back to the framework value.
	 */
	private int mSolidColor = -1;
	private int mBoundedWidth = 0;
	private int mBoundedHeight = 0;

	public NativeFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NativeFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NativeFrameLayout(Context context) {
		super(context);
	}

	@Override
	public void draw(Canvas canvas) {
		// A StackOverflowError thrown while drawing is printed and swallowed, so this frame is
		// left partly drawn instead of the error reaching the caller.
		try {
			super.draw(canvas);
		} catch (StackOverflowError e) {
			e.printStackTrace();
		}
	}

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
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mMeasuredWidthShift = MeasureSpec.getSize(widthMeasureSpec);
		// Only a positive bound smaller than the offered size applies. For example, a bound of 300
		// with an offer of 500 gives 300 in the same mode, while an offer of 200 stays 200; zero
		// means unbounded.
		if (mBoundedWidth > 0 && mBoundedWidth < mMeasuredWidthShift) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(mBoundedWidth, MeasureSpec.getMode(widthMeasureSpec));
		}

		int mMeasuredHeightShift = MeasureSpec.getSize(heightMeasureSpec);
		if (mBoundedHeight > 0 && mBoundedHeight < mMeasuredHeightShift) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(mBoundedHeight, MeasureSpec.getMode(heightMeasureSpec));
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setMaximumWidth(int maxWidth) {
		mBoundedWidth = maxWidth;
	}
}
