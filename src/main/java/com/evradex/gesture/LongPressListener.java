/*
 * Callback for long presses; it receives the gesture and its target view.
 */
package com.evradex.gesture;

import com.evradex.ui.View;

public interface LongPressListener extends GestureListener
{
	public void onLongPressGesture(LongPress longPress, View target);
}
