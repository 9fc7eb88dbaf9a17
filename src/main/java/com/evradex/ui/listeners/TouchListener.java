/*
 * Callback for touch events on a view, returning a boolean to the code that dispatched the event.
 */
package com.evradex.ui.listeners;

import com.evradex.app.TouchEvent;
import com.evradex.ui.View;

public interface TouchListener {

	boolean onTouchEvent(final View view, final TouchEvent event);

}
