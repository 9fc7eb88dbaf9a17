/*
 * Ignores every action bar call. TitleBarWithActionBar holds one of these until onCreate builds
 * the real support, so setters called earlier are dropped rather than failing on a missing action
 * bar.
 */
package com.evradex.app.actionbar.support;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class EmptyActionBarSupport implements ActionBarSupport {
	@Override
	public void setTitle(CharSequence title) { }

	@Override
	public void setVisible(boolean flag) { }

	@Override
	public void setCustomView(View v) { }

	@Override
	public void setTitleColor(int color) { }

	@Override
	public void setTitleTypeface(Typeface typeface) { }

	@Override
	public void setTitleTextSize(int sizeSp) { }

	@Override
	public void setBackgroundDrawable(Drawable d) { }
}
