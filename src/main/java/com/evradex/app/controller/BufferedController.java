/*
 * Collects navigation calls in a FutureActionController until a real controller is attached.
 * setDelegated then switches forwarding to that controller and replays the collected actions on
 * it.
 */
package com.evradex.app.controller;

import com.evradex.app.Controller;

public class BufferedController extends DelegatedController {

    private final FutureActionController mFutureActionController;

    public BufferedController(Controller parent) {
        super(parent.getApplication());
        mFutureActionController = new FutureActionController(parent);
        // Calls super so the recorder is installed without triggering a replay.
        super.setDelegated(mFutureActionController);
    }

    @Override
    public void setDelegated(Controller parent) {
        super.setDelegated(parent);
        mFutureActionController.realizeActions(parent);
    }
}
