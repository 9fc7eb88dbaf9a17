/*
 * Drives the window's built-in title. onCreate finds the text view by the platform title id and
 * keeps its parent as the whole title bar. Title text goes through the activity. Color, typeface
 * and size act on the found text view, and visibility and background act on its parent. If
 * onCreate has not run, or the layout has no such views, those calls do nothing. Progress,
 * title-change callbacks, the home item and the drawer toggle have no form here, so they are
 * ignored or returned as empty objects.
 */
package com.evradex.app.actionbar;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evradex.app.ScreenActivity;
import com.evradex.app.actionbar.homeitem.EmptyHomeItem;
import com.evradex.app.actionbar.homeitem.HomeItem;
import com.evradex.app.actionbar.toggle.DrawerToggle;
import com.evradex.app.actionbar.toggle.EmptyDrawerToggle;
import com.evradex.ui.ViewUtils;

public class TitleBarLegacy implements TitleBar {
	private final ScreenActivity mActivity;
	private TextView mTitleTextView;
	private ViewGroup mTitleView;

	public TitleBarLegacy(ScreenActivity activity) {
		mActivity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		mTitleTextView = (TextView) mActivity.findViewById(android.R.id.title);
		if(mTitleTextView != null) {
			ViewParent parent = mTitleTextView.getParent();
			
			if(parent != null) {
				if(parent instanceof ViewGroup) {
					// Only a ViewGroup parent is kept, since hiding and setting a background need
					// the container rather than the text.
					mTitleView = (ViewGroup)parent;
				}
			}
		}
	}

	@Override
	public void setVisible(boolean flag) {
		if(mTitleView != null)
			mTitleView.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setActivityIndicatorVisible(boolean flag) {
		// Do nothing
	}
	
	@Override
	public void setBackgroundDrawable(Drawable d) {
		if(mTitleView != null)
			ViewCompat.setBackground(mTitleView, d);
	}

	@Override
	public void setTitle(CharSequence title) {
		mActivity.setTitle(title);
	}
	
	@Override
	public void setTitleView(View v) {
		if(mTitleTextView != null)
			ViewUtils.replaceChild(mTitleView, mTitleTextView, v);
	}

	@Override
	public void setTitleColor(int color) {
		if(mTitleTextView != null)
			mTitleTextView.setTextColor(color);
	}

	@Override
	public void setTitleTypeface(Typeface typeface) {
		if(mTitleTextView != null)
			mTitleTextView.setTypeface(typeface);
	}

	@Override
	public void setTitleTextSize(int sizeSp) {
		// The single-argument TextView.setTextSize reads the value as scaled pixels.
		if(mTitleTextView != null)
			mTitleTextView.setTextSize(sizeSp);
	}
	
	@Override
	public void onTitleChanged(CharSequence value, int color) {
		// Do nothing
	}

	@Override
	public HomeItem getHomeItem() {
		// Returns a fresh no-op item on each call, so settings made on it are not kept.
		return new EmptyHomeItem();
	}

	@Override
	public DrawerToggle newDrawerToggle(DrawerLayout drawerLayout) {
		// The toggle is tied to the activity alone; the drawer layout is not passed on.
		return new EmptyDrawerToggle(mActivity);
	}
}
