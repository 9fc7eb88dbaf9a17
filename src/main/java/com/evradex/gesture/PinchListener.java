/*
 * Callback for pinches; it receives the gesture and its target view.
 */
package com.evradex.gesture;

import com.evradex.ui.View;

public interface PinchListener extends GestureListener
{
	public void onPinchGesture(Pinch pinch, View target);
}
