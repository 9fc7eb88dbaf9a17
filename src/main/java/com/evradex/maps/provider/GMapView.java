/*
 * Hosts a Google Maps MapView, which needs its lifecycle methods called from outside, and drives
 * them from the app's screen container lifecycle. On attach it finds the enclosing container,
 * replays the states the container has already reached, and subscribes for later events. On detach
 * it pauses and destroys the map as needed and unsubscribes. Each onScreenContainer method simply
 * forwards to the matching MapView lifecycle method.
 */
package com.evradex.maps.provider;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMapOptions;
import com.evradex.app.ScreenContainerLifecycle;
import com.evradex.app.ScreenContainerLifecycleListener;
import com.evradex.app.ScreenContainerUtil;

public class GMapView extends com.google.android.gms.maps.MapView implements ScreenContainerLifecycleListener {

    private ScreenContainerLifecycle currentScreenContainerLifecycle;

    public GMapView(Activity activity) {
        super(activity, new GoogleMapOptions());
        // Fills its parent in both directions.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        this.currentScreenContainerLifecycle = ScreenContainerUtil.findCurrentScreenContainerLifecycleFromView(this);
        // With no enclosing container found, the map receives no lifecycle calls from this view.
        if(this.currentScreenContainerLifecycle != null) {
            catchUpPastEvents();
            this.currentScreenContainerLifecycle.addListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(this.currentScreenContainerLifecycle != null) {
            this.destroyGracefully();
            // Cleared so that a later attach looks the container up again and replays its state
            // from the start.
            this.currentScreenContainerLifecycle = null;
        }
    }

    /**
     * A view attached late has missed earlier container events, so they are replayed in lifecycle
     * order: create, then pause, then resume. No saved state is available here, so create gets an
     * empty Bundle.
     */
    private void catchUpPastEvents() {
        if(this.currentScreenContainerLifecycle.isCreated()) {
            this.onScreenContainerOnCreate(new Bundle());
        }
        if(this.currentScreenContainerLifecycle.isPaused()) {
            this.onScreenContainerOnPause();
        }
        if(this.currentScreenContainerLifecycle.isResumed()) {
            this.onScreenContainerOnResume();
        }
    }

    /**
     * If the container is still resumed, the map is paused before it is destroyed, which keeps the
     * lifecycle order. The listener is then removed so that no later container events reach a
     * destroyed map.
     */
    private void destroyGracefully() {
        if(this.currentScreenContainerLifecycle.isResumed()) {
            this.onScreenContainerOnPause();
        }
        if(this.currentScreenContainerLifecycle.isCreated()) {
            this.onScreenContainerOnDestroy();
        }
        this.currentScreenContainerLifecycle.removeListener(this);
    }

    @Override
    public void onScreenContainerOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onScreenContainerOnPause() {
        super.onPause();
    }

    @Override
    public void onScreenContainerOnSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onScreenContainerOnResume() {
        super.onResume();
    }

    @Override
    public void onScreenContainerOnDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScreenContainerOnLowMemory() {
        super.onLowMemory();
    }
}
