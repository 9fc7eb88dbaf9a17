/*
 * Callback for single taps; it receives the gesture and its target view.
 */
package com.evradex.gesture;

import com.evradex.ui.View;

public interface TapListener extends GestureListener
{
	public void onTapGesture(Tap tap, View target);
}
