/*
 * Defines the platform-neutral control surface of an application: threading, services, dialogs,
 * preferences and a screen stack. Subclasses implement the raw push, replace, reset and pop
 * operations. The final pushScreen, replaceCurrentScreen, resetScreenStack and popScreen wrappers
 * call those operations and then notify the optional ControllerListener, so callers should go
 * through the wrappers when a listener must see screen changes. Controllers can be nested and are
 * reachable through the parent and root accessors.
 */
package com.evradex.app;

import com.evradex.app.controller.ActivityController;
import com.evradex.app.controller.ControllerListener;
import com.evradex.io.Vibrator;
import com.evradex.preference.Preferences;
import com.evradex.ui.CrossThreadException;
import com.evradex.ui.dialog.Dialog;

public abstract class Controller {

	public static final String EXTRA_CLASSNAME = "EXTRA_CLASSNAME";

	public static final String EXTRA_INTERVAL = "EXTRA_INTERVAL";

	private final Application mApplication;

    /**
     * There is a single listener: setting a new one replaces the previous one, and null turns
     * notifications off.
     */
    private ControllerListener mControllerListener;

	protected Controller(Application application) {
		mApplication = application;
	}

	public Application getApplication() {
		return mApplication;
	}

	public abstract void runOnUiThread(Runnable runnable);

	public abstract void runOnBackgroundThread(Runnable runnable);

	public abstract Vibrator getVibrator();

	public abstract void scheduleService(Class<?> clazz);

	public abstract void scheduleService(Class<?> clazz, long initialDelay);

	public abstract void startService(Class<?> clazz);

	public abstract void stopService(Class<?> clazz);

	public abstract void showDialog(Dialog dialog) throws CrossThreadException;

	public abstract void hideDialog() throws CrossThreadException;

	/**
	 * The raw push, replace and reset operations do not notify the listener; the public final
	 * wrappers add that notification.
	 */
	public abstract void push(Class<?> clazz, ScreenParams params, ScreenResultListener listener);
	
	public abstract void replace(Class<?> clazz, ScreenParams params);

	public abstract void reset(Class<?> clazz, ScreenParams params);

	public final void pushScreen(Class<?> clazz) {
		pushScreen(clazz, null, null);
	}

	public final void pushScreen(Class<?> clazz, ScreenParams params) {
		pushScreen(clazz, params, null);
	}

	public final void replaceCurrentScreen(Class<?> clazz) {
		replaceCurrentScreen(clazz, null);
	}

	public final void resetScreenStack(Class<?> clazz) {
		resetScreenStack(clazz, null);
	}

	public final void replaceCurrentScreen(Class<?> clazz, ScreenParams params) {
		replace(clazz, params);
		// The notification runs after the replace, so the listener can read the new current screen
		// and screen count.
		handleLifecycleEvent();
	}

	public final void pushScreen(Class<?> clazz, ScreenParams params, ScreenResultListener listener) {
		push(clazz, params, listener);
		handleLifecycleEvent();
	}

	public final void resetScreenStack(Class<?> clazz, ScreenParams params) {
		reset(clazz, params);
		handleLifecycleEvent();
	}

    public final void popScreen() {
        // The listener is notified even when the pop closes a dialog rather than a screen.
        popScreenOrDialog();
        handleLifecycleEvent();
	}

	private void handleLifecycleEvent() {
		if (mControllerListener != null) {
			mControllerListener.onScreenChanged(this);
		}
	}

	public void setControllerListener(ControllerListener controllerListener) {
		mControllerListener = controllerListener;
	}

    public abstract void popScreenOrDialog();

	public abstract Screen getCurrent();

	public abstract int getScreenCount();

	public abstract Preferences getPreferences(String scope);

	public abstract ActivityController getActivityController();

	public abstract Controller getParentController();

	public abstract Controller getRootController();

}
