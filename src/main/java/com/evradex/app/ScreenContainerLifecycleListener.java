/*
 * Combines six screen-container lifecycle callbacks (create, pause, save state, resume, destroy,
 * low memory) into one interface. The nested CompositeLifecycleListener fans each callback out to
 * a list of registered delegates. Delegates are called in the order they were added, and each
 * distinct listener is called only once per event. The same arguments, including any Bundle, are
 * handed to every delegate.
 */
package com.evradex.app;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public interface ScreenContainerLifecycleListener {

    void onScreenContainerOnCreate(Bundle savedInstanceState);

    void onScreenContainerOnPause();

    void onScreenContainerOnSaveInstanceState(Bundle outState);

    void onScreenContainerOnResume();

    void onScreenContainerOnDestroy();

    void onScreenContainerOnLowMemory();

    class CompositeLifecycleListener implements ScreenContainerLifecycleListener {

        /**
         * Registration order is dispatch order; add keeps the list free of duplicates as judged by
         * equals.
         */
        private List<ScreenContainerLifecycleListener> delegates;

        public CompositeLifecycleListener() {
            delegates = new ArrayList<ScreenContainerLifecycleListener>();
        }

        public void add(ScreenContainerLifecycleListener listener) {
            // A listener equal to one already registered is ignored, so registering twice still
            // yields a single call per event.
            if (!delegates.contains(listener)) {
                delegates.add(listener);
            }
        }

        public void remove(ScreenContainerLifecycleListener listener) {
            // Removing a listener that was never added does nothing.
            if (delegates.contains(listener)) {
                delegates.remove(listener);
            }
        }

        public void clear() {
            delegates.clear();
        }

        @Override public void onScreenContainerOnCreate(Bundle savedInstanceState) {
            // This iterates the live list, so a delegate must not call add, remove or clear from
            // inside a callback; ArrayList's fail-fast iterator may throw
            // ConcurrentModificationException.
            for (ScreenContainerLifecycleListener delegate : delegates) {
                delegate.onScreenContainerOnCreate(savedInstanceState);
            }
        }

        @Override public void onScreenContainerOnPause() {
            for (ScreenContainerLifecycleListener delegate : delegates) {
                delegate.onScreenContainerOnPause();
            }
        }

        /**
         * Every delegate writes into the same outState, so delegates must use distinct keys or a
         * later one overwrites an earlier one's values.
         */
        @Override public void onScreenContainerOnSaveInstanceState(Bundle outState) {
            for (ScreenContainerLifecycleListener delegate : delegates) {
                delegate.onScreenContainerOnSaveInstanceState(outState);
            }
        }

        @Override public void onScreenContainerOnResume() {
            for (ScreenContainerLifecycleListener delegate : delegates) {
                delegate.onScreenContainerOnResume();
            }
        }

        @Override public void onScreenContainerOnDestroy() {
            for (ScreenContainerLifecycleListener delegate : delegates) {
                delegate.onScreenContainerOnDestroy();
            }
        }

        @Override public void onScreenContainerOnLowMemory() {
            for (ScreenContainerLifecycleListener delegate : delegates) {
                delegate.onScreenContainerOnLowMemory();
            }
        }
    }
}
