/*
 * Reads the screen width and height in pixels from the current application's display metrics, and
 * converts them to dp through Density.toDP.
 */
package com.evradex.graphics;

import com.evradex.app.Application;

/**
 * Provides information about screen size
 */
public class Display {

	public static int getWidth() {
		return Application.getCurrent().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getWidthDP() {
		return Density.toDP(getWidth());
	}

	public static int getHeight() {
		return Application.getCurrent().getResources().getDisplayMetrics().heightPixels;
	}

	public static int getHeightDP() {
		return Density.toDP(getHeight());
	}

}
