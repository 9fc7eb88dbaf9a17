package com.evradex.app;

/**
 * Receives the parameters a screen returns as its result. ScreenSerializer.performActivityResult
 * invokes it.
 */
public interface ScreenResultListener {

    void onScreenResult(ScreenParams result);

}
