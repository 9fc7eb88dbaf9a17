/*
 * Callback for zoom gestures, reporting position and scale as a zoom starts, progresses and ends.
 */
package com.evradex.ui.listeners;

public interface ZoomViewListener {

    void onZoomEnded(float x, float y, float scale);

    void onZooming(float x, float y, float scale);

    void onZoomStarted(float x, float y, float scale);

}
