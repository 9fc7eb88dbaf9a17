/*
 * Callback receiving the date picker view and its newly chosen year, month and day.
 */
package com.evradex.ui.listeners;

import com.evradex.ui.View;

public interface DateChangedListener {

	void onDateChanged(View datePicker, int year, int monthOfYear, int dayOfMonth);

}
