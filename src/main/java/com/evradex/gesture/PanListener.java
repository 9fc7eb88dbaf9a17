/*
 * Callback for pans; it receives the gesture and its target view.
 */
package com.evradex.gesture;

import com.evradex.ui.View;

public interface PanListener extends GestureListener
{
	public void onPanGesture(Pan pan, View target);
}
