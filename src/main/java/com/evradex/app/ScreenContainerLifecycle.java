/*
 * Tracks a screen container's created, paused and resumed state, and passes each lifecycle
 * callback on to a composite listener. ScreenActivity calls it from its own lifecycle callbacks,
 * after forwarding each step to its screen.
 */
package com.evradex.app;

import android.os.Bundle;

public class ScreenContainerLifecycle implements ScreenContainerLifecycleListener {

    private ScreenContainerLifecycleListener.CompositeLifecycleListener listeners;
    private boolean isCreated;
    private boolean isPaused;
    private boolean isResume;

    public ScreenContainerLifecycle() {
        isCreated = false;
        isPaused = false;
        isResume = false;
        listeners = new CompositeLifecycleListener();
    }

    public void addListener(ScreenContainerLifecycleListener listener) {
        listeners.add(listener);
    }
    public void removeListener(ScreenContainerLifecycleListener listener) {
        listeners.remove(listener);
    }

    public boolean isPaused() {
        return isPaused;
    }

    public boolean isResumed() {
        return isResume;
    }

    public boolean isCreated() {
        return isCreated;
    }

    @Override
    public void onScreenContainerOnCreate(Bundle bundle) {
        // Flags change only after the listeners run, so a listener inside this callback still sees
        // isCreated as false; pause and resume follow the same order.
        listeners.onScreenContainerOnCreate(bundle);
        isCreated = true;
    }

    @Override
    public void onScreenContainerOnPause() {
        listeners.onScreenContainerOnPause();
        isResume = false;
        isPaused = true;
    }

    @Override
    public void onScreenContainerOnSaveInstanceState(Bundle bundle) {
        listeners.onScreenContainerOnSaveInstanceState(bundle);
    }

    @Override
    public void onScreenContainerOnResume() {
        listeners.onScreenContainerOnResume();
        isPaused = false;
        isResume = true;
    }

    @Override
    public void onScreenContainerOnDestroy() {
        // Listeners are removed after hearing about destruction and must register again on a new
        // container. isPaused and isResume keep their last values.
        listeners.onScreenContainerOnDestroy();
        isCreated = false;
        listeners.clear();
    }

    @Override
    public void onScreenContainerOnLowMemory() {
        listeners.onScreenContainerOnLowMemory();
    }
}
