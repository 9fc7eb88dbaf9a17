package com.evradex.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * Facts about the device: OS version, screen size class and density.
 */
public class DeviceInfo {

	/** Smallest screen width (dp) from which the device counts as a tablet. */
	private static final int TABLET_MIN_WIDTH_DP = 600;

	/**
	 * Returns the platform API level (Build.VERSION.SDK_INT).
	 */
	public static int getOSVersion() {
		return Build.VERSION.SDK_INT;
	}

	private static Configuration getConfiguration() {
		return Resources.getSystem().getConfiguration();
	}

	private static int getScreenLayoutSize() {
		return getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}

	/**
	 * True when the smallest screen width is 600 dp or more.
	 */
	public static boolean isTablet() {
		return getConfiguration().smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP;
	}

	/**
	 * True for a large screen (at least 480x640 dp) that is not a tablet.
	 */
	public static boolean isPhablet() {
		return !isTablet() && getScreenLayoutSize() >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * Returns the screen size class: "small", "normal", "large", "xlarge", or "" if undefined.
	 */
	public static String getScreenSize() {
		switch (getScreenLayoutSize()) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			return "small";
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			return "normal";
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			return "large";
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			return "xlarge";
		default:
			return "";
		}
	}

	/**
	 * Returns the density bucket: "ldpi", "mdpi", "hdpi", "xhdpi", "xxhdpi" or "xxxhdpi".
	 */
	public static String getDensity() {
		int dpi = Resources.getSystem().getDisplayMetrics().densityDpi;
		if (dpi <= DisplayMetrics.DENSITY_LOW)
			return "ldpi";
		if (dpi <= DisplayMetrics.DENSITY_MEDIUM)
			return "mdpi";
		if (dpi <= DisplayMetrics.DENSITY_HIGH)
			return "hdpi";
		if (dpi <= DisplayMetrics.DENSITY_XHIGH)
			return "xhdpi";
		if (dpi <= DisplayMetrics.DENSITY_XXHIGH)
			return "xxhdpi";
		return "xxxhdpi";
	}

	/**
	 * True when an activity can handle the action.
	 */
	public static boolean isIntentAvailable(PackageManager packageManager, String action) {
		return !packageManager.queryIntentActivities(new Intent(action), PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}
}
