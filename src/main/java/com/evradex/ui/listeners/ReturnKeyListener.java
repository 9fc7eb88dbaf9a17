package com.evradex.ui.listeners;

import com.evradex.ui.View;

/**
 * Callback receiving the view in which the return key was pressed.
 */
public interface ReturnKeyListener {

	void onReturnKeyPressed(View view);

}
