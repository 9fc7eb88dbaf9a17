/*
 * Maps a view's raw touch events to ViewPressedListener calls, checking pressed first, then
 * cancelled, then released.
 */
package fr.raltafen.crousmobile.ui.view.pressed;

import com.evradex.app.TouchEvent;
import com.evradex.ui.View;
import com.evradex.ui.listeners.TouchListener;

public final class ViewPressedUtils {

	public static void attachToViewClickListener(final View view, final ViewPressedListener listener) {
		view.setTouchListener(new TouchListener() {

			public boolean onTouchEvent(View v, TouchEvent event) {
				// Press and cancel report confirmed=false; only a release that is not cancelled
				// reports pressed=false with confirmed=true.
				if(event.isPressed()) {
					listener.onViewPressed(view, true, false);
				} else if(event.isCancelled()) {
					listener.onViewPressed(view, false, false);
				} else if(!event.isCancelled() && event.isReleased()) {
					listener.onViewPressed(view, false, true);
				}
				return true;
			}
		});
	}
	
	private ViewPressedUtils() { }
}
