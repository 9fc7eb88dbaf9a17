/*
 * Static helpers for Android views: one puts a new view in an old child's slot within a ViewGroup,
 * the other turns a bit-flag gravity code into android.view.Gravity flags.
 */
package com.evradex.ui;

import android.view.Gravity;
import android.view.ViewGroup;

public class ViewUtils {
	
	public static void replaceChild(ViewGroup parent, android.view.View child, android.view.View newView) {
		// Put the new view at the position of the old child, detaching it from its current parent first
		int position = parent.indexOfChild(child);
		parent.removeViewAt(position);

		if (newView.getParent() != null) {
			ViewGroup parentAux = (ViewGroup) newView.getParent();
			parentAux.removeView(newView);
		}
		
		parent.addView(newView, position);
	}
	
	public static int toGravity(int gravity) {
		// -1 means undefined gravity
		if (gravity == -1) {
			return -1;
		}
		
		int horizontalGravity;
		// Horizontal
		if ((gravity & 1) == 1) {
			horizontalGravity = Gravity.CENTER_HORIZONTAL;
		} else if ((gravity & 8) == 8) {
			horizontalGravity = Gravity.RIGHT;
		} else if ((gravity & 4) == 4) {
			horizontalGravity = Gravity.LEFT;
		} else {
			horizontalGravity = Gravity.NO_GRAVITY;
		}
		
		// Vertical
		if ((gravity & 2) == 2) {
			horizontalGravity |= Gravity.CENTER_VERTICAL;
		} else if ((gravity & 32) == 32) {
			horizontalGravity |= Gravity.BOTTOM;
		} else if ((gravity & 16) == 16) {
			horizontalGravity |= Gravity.TOP;
		}

		return horizontalGravity;
	}
}
