/*
 * Callback receiving a view and its text after that text changes.
 */
package com.evradex.ui.listeners;

import com.evradex.ui.View;

public interface TextChangedListener {

	void onTextChanged(View view, String text);

}
