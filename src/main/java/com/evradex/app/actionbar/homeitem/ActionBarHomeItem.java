/*
 * Applies home item settings directly to an AppCompat action bar, where the icon becomes the up
 * indicator drawable. Only the drawable form of setIcon is remembered for getIcon. The resource-id
 * form changes the indicator but leaves the stored drawable as it was.
 */
package com.evradex.app.actionbar.homeitem;

import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;

public class ActionBarHomeItem implements HomeItem {
	private final ActionBar mActionBar;
	private Drawable mIcon;

	public ActionBarHomeItem(ActionBar actionBar) {
		mActionBar = actionBar;
	}
	
	@Override
	public void setDisplayHomeAsUpEnabled(boolean displayShowHomeEnabled) {
		mActionBar.setDisplayHomeAsUpEnabled(displayShowHomeEnabled);
	}

	@Override
	public void setIcon(Drawable d) {
		mIcon = d;
		mActionBar.setHomeAsUpIndicator(d);
	}

	@Override
	public void setDescription(String description) {
		mActionBar.setHomeActionContentDescription(description);
	}

	@Override
	public void setEnabled(boolean value) {
		// Enabling and showing home-as-up are the same call here; there is no separate enabled
		// state.
		mActionBar.setDisplayHomeAsUpEnabled(value);
	}
	
	@Override
	public Drawable getIcon() {
		return mIcon;
	}

	@Override
	public void setIcon(int drawableResId) {
		mActionBar.setHomeAsUpIndicator(drawableResId);
	}

	@Override
	public int getItemId() {
		return ANDROID_R_ID_HOME;
	}
}
