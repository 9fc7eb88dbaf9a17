/*
 * Forwards every Controller operation to one swappable delegate, so the target can change at
 * runtime without callers holding a new reference. mDelegated starts null, so setDelegated must
 * run before any forwarded call. Root, parent and activity controller lookups also come from the
 * delegate, so this wrapper never reports itself as parent or root.
 */
package com.evradex.app.controller;

import com.evradex.app.Application;
import com.evradex.app.Controller;
import com.evradex.app.Screen;
import com.evradex.app.ScreenParams;
import com.evradex.app.ScreenResultListener;
import com.evradex.io.Vibrator;
import com.evradex.preference.Preferences;
import com.evradex.ui.CrossThreadException;
import com.evradex.ui.dialog.Dialog;

public class DelegatedController extends Controller {

    private Controller mDelegated;

    DelegatedController(Application application) {
        super(application);
    }

    /**
     * Replacing the delegate redirects all later calls. Calls already made to the old delegate
     * stay with it.
     */
    public void setDelegated(Controller delegated) {
        mDelegated = delegated;
    }

    @Override
    public void popScreenOrDialog() {
        mDelegated.popScreenOrDialog();
    }

    @Override
    public void replace(Class<?> screen, ScreenParams params) {
        mDelegated.replace(screen, params);
    }

    @Override
    public void push(Class<?> screen, ScreenParams params, ScreenResultListener listener) {
        mDelegated.push(screen, params, listener);
    }

    @Override
    public void reset(Class<?> screen, ScreenParams params) {
        mDelegated.reset(screen, params);
    }

    @Override
    public void showDialog(Dialog dialog) throws CrossThreadException {
        mDelegated.showDialog(dialog);
    }

    @Override
    public void hideDialog() throws CrossThreadException {
        mDelegated.hideDialog();
    }

    @Override
    public void runOnUiThread(Runnable runnable) {
        mDelegated.runOnUiThread(runnable);
    }

    @Override
    public void runOnBackgroundThread(Runnable runnable) {
        mDelegated.runOnBackgroundThread(runnable);
    }

    @Override
    public Screen getCurrent() {
        return mDelegated.getCurrent();
    }

    @Override
    public Preferences getPreferences(String name) {
        return mDelegated.getPreferences(name);
    }

    @Override
    public Vibrator getVibrator() {
        return mDelegated.getVibrator();
    }

    /**
     * Returns the delegate's root rather than this wrapper.
     */
    @Override
    public Controller getRootController() {
        return mDelegated.getRootController();
    }

    /**
     * Returns the delegate's parent rather than this wrapper.
     */
    @Override
    public Controller getParentController() {
        return mDelegated.getParentController();
    }

    @Override
    public void startService(Class<?> service) {
        mDelegated.startService(service);
    }

    @Override
    public void scheduleService(Class<?> service) {
        mDelegated.scheduleService(service);
    }

    @Override
    public void scheduleService(Class<?> service, long delayMillis) {
        mDelegated.scheduleService(service, delayMillis);
    }

    @Override
    public void stopService(Class<?> service) {
        mDelegated.stopService(service);
    }

    /**
     * While BufferedController buffers, this is the count predicted by FutureActionController.
     */
    @Override
    public int getScreenCount() {
        return mDelegated.getScreenCount();
    }

    @Override
    public ActivityController getActivityController() {
        return mDelegated.getActivityController();
    }
}
