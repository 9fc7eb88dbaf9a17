package com.evradex.app.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.evradex.mad.DoNotObfuscate;

/**
 * Custom drawer layout that adds the obfuscate marker {@link DoNotObfuscate} and ignores key events.
 *
 */
public class CustomDrawerLayout extends DrawerLayout implements DoNotObfuscate {

	public CustomDrawerLayout(Context context) {
		super(context);
	}

	public CustomDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Called by RightPanel; it has no effect on the drawer.
	 */
	public void setSlidingTouchAreaWidth(int sliderTouchAreaWidth) {
		// Not supported: does nothing.
	}

	public void setSlidingTouchEnabled(boolean enabled) {
		// Not supported: does nothing.
	}

	/**
	 * Returning false bypasses DrawerLayout's own key handling, such as closing an open drawer on
	 * Back.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
