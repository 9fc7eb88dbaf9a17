package com.evradex.app;

import android.os.Looper;

import com.evradex.ui.CrossThreadException;

/**
 * The UI thread rule: views may only be touched from the main thread.
 */
public class UiThreadUtils {

	public static boolean isOnUiThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	/**
	 * Throws CrossThreadException when called from any thread but the main one.
	 */
	public static void checkUiThread() throws CrossThreadException {
		if (!isOnUiThread()) {
			throw new CrossThreadException("Only the UI thread can touch views, not " + Thread.currentThread().getName());
		}
	}
}
