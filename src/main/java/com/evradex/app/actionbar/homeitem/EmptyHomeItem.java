/*
 * A home item that keeps nothing: every setter is empty, getIcon returns null, and getItemId still
 * returns the platform home id.
 */
package com.evradex.app.actionbar.homeitem;

import android.graphics.drawable.Drawable;

public class EmptyHomeItem implements HomeItem {
	@Override
	public void setDisplayHomeAsUpEnabled(boolean status) {}
	
	@Override
	public void setIcon(Drawable d) {}

	@Override
	public void setDescription(String description) {}

	@Override
	public void setEnabled(boolean value) {}
	
	@Override
	public Drawable getIcon() {
		return null;
	}

	@Override
	public void setIcon(int drawableResId) {}

	@Override
	public int getItemId() {
		return ANDROID_R_ID_HOME;
	}
}
