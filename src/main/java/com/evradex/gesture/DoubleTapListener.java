/*
 * Callback for double taps; it receives the gesture and its source view.
 */
package com.evradex.gesture;

import com.evradex.ui.View;

public interface DoubleTapListener extends GestureListener
{
	public void onDoubleTapGesture(DoubleTap doubleTap, View view);
}
