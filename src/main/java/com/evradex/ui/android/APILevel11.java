/*
 * Static wrappers that forward to DatePicker and MenuItem setters, so callers reach these
 * framework methods through plain static calls.
 */
package com.evradex.ui.android;

import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;

import com.evradex.mad.DoNotObfuscate;

public class APILevel11 implements DoNotObfuscate {

	public static void datePickerSetCalendarViewShown(DatePicker picker, boolean shown) {
		picker.setCalendarViewShown(shown);
	}

	public static void menuItemSetShowAsAction(MenuItem menu, int show) {
		// A null menu item is ignored and nothing happens; the date picker wrapper has no such
		// check.
		if (menu == null) {
			return;
		}
		menu.setShowAsAction(show);
	}

	public static void menuItemSetActionView(MenuItem menu, View view) {
		if (menu == null) {
			return;
		}
		menu.setActionView(view);
	}

}
