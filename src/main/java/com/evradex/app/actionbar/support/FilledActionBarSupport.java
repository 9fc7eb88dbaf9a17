/*
 * Drives an AppCompat action bar and its toolbar, switching between the bar's own title and an
 * internal CustomTitleView. Title text and color go to both, so whichever one is showing is up to
 * date. Typeface, text size or a non-null custom view switch the bar to the internal view. The
 * constructor needs a non-null action bar and toolbar.
 */
package com.evradex.app.actionbar.support;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

public class FilledActionBarSupport implements ActionBarSupport {
	private final ActionBar mActionBar;
	private final CustomTitleView mInternalCustomView;
	private final Toolbar mToolbar;
	
	public FilledActionBarSupport(ActionBar actionBar, Toolbar toolbar) {
		mActionBar = actionBar;
		mToolbar = toolbar;
		
		mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Returning false reports every toolbar menu click as not handled here.
				return false;
			}

		});

		// The action bar's themed context makes the title view follow the bar's theme rather than
		// the activity's.
		mInternalCustomView = new CustomTitleView(actionBar.getThemedContext());
	}

	@Override
	public void setBackgroundDrawable(Drawable d) {
		mActionBar.setBackgroundDrawable(d);
		// The internal view adds bottom padding while a background is set and removes it when
		// given null.
		mInternalCustomView.setCustomBackground(d);
	}
	
	@Override
	public void setTitle(CharSequence title) {
		// Both the standard title and the internal title view get the text. The internal view is
		// visible only while the custom title is enabled.
		mActionBar.setTitle(title);
		mInternalCustomView.setTitle(title);
	}
	
	@Override
	public void setVisible(boolean flag) {
		if (flag)
			mActionBar.show();
		else
			mActionBar.hide();
	}
	
	@Override
	public void setCustomView(View v) {
		mInternalCustomView.setCustomView(v);
		enableInternalCustomTitle(v != null);
	}
	
	@Override
	public void setTitleColor(int color) {
		// The color goes to the toolbar, because the ActionBar API has no title color setter.
		mToolbar.setTitleTextColor(color);
		mInternalCustomView.setTextColor(color);
	}
	
	@Override
	public void setTitleTypeface(Typeface typeface) {
		mInternalCustomView.setTypeface(typeface);
		enableInternalCustomTitle(true);
	}

	@Override
	public void setTitleTextSize(int sizeSp) {
		mInternalCustomView.setTextSize(sizeSp);
		enableInternalCustomTitle(true);
	}
	
	/**
	 * Shows exactly one of the standard title and the custom view. Disabling also detaches the
	 * container from the bar.
	 */
	private void enableInternalCustomTitle(boolean enabled) {
		mActionBar.setDisplayShowTitleEnabled(!enabled);
		mActionBar.setDisplayShowCustomEnabled(enabled);
		mActionBar.setCustomView(enabled ? mInternalCustomView.getView() : null);
	}
}
