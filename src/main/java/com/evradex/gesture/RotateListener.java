/*
 * Callback for rotations; it receives the gesture and its target view.
 */
package com.evradex.gesture;

import com.evradex.ui.View;

public interface RotateListener extends GestureListener
{
	public void onRotateGesture(Rotate rotate, View target);
}
