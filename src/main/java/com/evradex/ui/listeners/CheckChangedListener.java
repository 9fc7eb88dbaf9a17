/*
 * Callback receiving a view and its new checked state after a change.
 */
package com.evradex.ui.listeners;

import com.evradex.ui.View;

public interface CheckChangedListener {

	void onCheckChange(View v, boolean isChecked);

}
