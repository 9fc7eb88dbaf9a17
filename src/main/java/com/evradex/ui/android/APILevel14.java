/*
 * Static helpers that set a web view's text zoom, ask the activity window to split its action bar
 * when narrow, and install a view as a menu item's action view. The action-view path pads the
 * view, makes it clickable and routes its clicks back to the current activity's options-item
 * handler, so the custom view acts like the plain menu item.
 */
package com.evradex.ui.android;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;

import com.evradex.app.ScreenActivity;
import com.evradex.graphics.Density;
import com.evradex.mad.DoNotObfuscate;

public class APILevel14 implements DoNotObfuscate {
	public static void webSettingsSetTextZoom(WebSettings settings, int textZoom) {
		settings.setTextZoom(textZoom);
	}

	public static void setUiOptionsSplitActionBarWhenNarrow(Activity activity) {
		Window wind = activity.getWindow();
		wind.setUiOptions(ActivityInfo.UIOPTION_SPLIT_ACTION_BAR_WHEN_NARROW);
	}

	public static void menuItemSetActionProvider(final MenuItem menuItem, final View view) {
		if (menuItem == null) {
			return;
		}

		menuItem.setActionView(view);

		// Six density-independent units are converted to pixels and used for equal left and right
		// padding; top and bottom stay zero.
		int pixel = Density.toPixels(6);
		view.setPadding(pixel, 0, pixel, 0);

		view.setClickable(true);

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The activity is looked up at click time, not when the listener is built, so the
				// click goes to whichever activity is current then; if there is none, the click is
				// dropped.
				Activity activity = ScreenActivity.getCurrentActivity();
				if (activity != null) {
					activity.onOptionsItemSelected(menuItem);
				}
			}
		});
	}

}
