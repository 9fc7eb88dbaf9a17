/*
 * Callback receiving the view and its newly set hour and minute.
 */
package com.evradex.ui.listeners;

import com.evradex.ui.View;

public interface TimeChangedListener {

	public void onTimeChanged(View view, int hour, int minute);

}
