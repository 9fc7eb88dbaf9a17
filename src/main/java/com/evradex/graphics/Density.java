/*
 * Converts between dp and pixels using the display density, which is read once from the
 * application and cached in a static field. The two exact methods instead scale by the current
 * activity's x or y dpi divided by 160.
 */
package com.evradex.graphics;

import com.evradex.app.Application;
import com.evradex.app.ScreenActivity;

public class Density {

	private static float density = -1.f;

	public static float getDensity() {
		if (density == -1.f)
			density = Application.getCurrent().getResources().getDisplayMetrics().density;
		return density;
	}

	public static int toExactHPixels(int dp) {
		return Math.round(dp
				* (ScreenActivity.getCurrentActivity().getResources().getDisplayMetrics().ydpi / 160f));
	}

	public static int toPixels(int dp) {
		// At density 1.5, toPixels(10) gives round(15.0) = 15.
		return Math.round(dp * getDensity());
	}

	public static int toDP(int pixels) {
		return Math.round(pixels / getDensity());
	}

	public static float toFloatPixels(float dp) {
		return (dp * getDensity());
	}

	public int toExactWPixels(int dp) {
		return Math.round(dp
				* (ScreenActivity.getCurrentActivity().getResources().getDisplayMetrics().xdpi / 160f));
	}

}
