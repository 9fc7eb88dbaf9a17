/*
 * Builds a LinearLayout holding one vertically centered TextView, used as the action bar's custom
 * view when the title needs styling or a caller's own view. The text setters act on that TextView.
 * setCustomView removes all children, including that TextView, before adding the given view, so
 * later text calls change a view that is no longer shown.
 */
package com.evradex.app.actionbar.support;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evradex.graphics.Density;

class CustomTitleView {
	/**
	 * Measured in density-independent pixels and converted by Density.toPixels; with a background
	 * set, it becomes bottom padding on the container.
	 */
	private static final int ACTION_BAR_BOTTOM_LINE_HEIGHT = 2;
	private final LinearLayout mContainer;
	private final TextView mTitleTextView;

	CustomTitleView(Context context) {
		mContainer = new LinearLayout(context);

		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// The same params object goes to the container and the text. Weight only takes effect for
		// a child of a LinearLayout, here the text view.
		params.weight = 1.0f;

		mContainer.setLayoutParams(params);

		mTitleTextView = new TextView(context);
		mTitleTextView.setLayoutParams(params);
		mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
		mContainer.addView(mTitleTextView);
	}

	public void setCustomBackground(Drawable d) {
		final int padding;

		if (d != null) {
			padding = Density.toPixels(ACTION_BAR_BOTTOM_LINE_HEIGHT);
		} else {
			padding = 0;
		}

		mContainer.setPadding(0, 0, 0, padding);
	}

	public void setTypeface(Typeface typeface) {
		mTitleTextView.setTypeface(typeface);
	}

	public void setTitle(CharSequence title) {
		mTitleTextView.setText(title);
	}

	/**
	 * TextView reads this single-argument size as scaled pixels.
	 */
	public void setTextSize(int sizeDp) {
		mTitleTextView.setTextSize(sizeDp);
	}

	public View getView() {
		return mContainer;
	}

	public void setTextColor(int color) {
		mTitleTextView.setTextColor(color);
	}

	public void setCustomView(View v) {
		mContainer.removeAllViews();
		mContainer.addView(v);
	}
}
