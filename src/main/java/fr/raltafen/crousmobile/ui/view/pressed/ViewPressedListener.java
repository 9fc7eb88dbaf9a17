/*
 * Gets press changes; confirmed is true for clicks and uncancelled releases.
 */
package fr.raltafen.crousmobile.ui.view.pressed;

import com.evradex.ui.View;

public interface ViewPressedListener {
	public void onViewPressed(View view, boolean pressed, boolean confirmed);
}
