/*
 * Turns click and list item click events into a pressed-then-released pair for a
 * ViewPressedListener: a click reports pressed at once, then a Timer task posts run() to the
 * view's UI thread 200 ms later to report the release, both marked confirmed.
 */
package fr.raltafen.crousmobile.ui.view.pressed;

import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.ItemClickedListener;

import java.util.Timer;
import java.util.TimerTask;

public class ViewListenerToViewPressed implements Runnable, ClickListener, ItemClickedListener {

	
	private final static long DELAY = 200;
	private ViewPressedListener listener;
	
	private View view;
	/**
	 * Shared by every instance, so all delayed releases are scheduled on one background timer
	 * thread.
	 */
	private static Timer timer = new Timer();
	
	public ViewListenerToViewPressed(ViewPressedListener listener) {
		this.listener = listener;
	}
	
	private static void runOnUiThreadAfterDelay(final View v, final Runnable action, long delay) {
		timer.schedule(new TimerTask() {
			public void run() {
				v.runOnUiThread(action);
			}
		}, delay);
	}
	
	private void click(View view) {
		this.view = view;
		if(listener!=null && view != null) {
			listener.onViewPressed(this.view, true, true);
			runOnUiThreadAfterDelay(this.view, this, DELAY);
		}
	}
	
	public void run() {
		release();
	}
	
	private void release() {
		if(listener!=null && view != null) {
			listener.onViewPressed(view, false, true);
		}
	}

	public void onClick(View view) {
		click(view);
	}

	// into here, the view is a item into listview
	public void onItemClicked(int position, View view) {
		click(view);
	}
}
