/*
 * Callback notified with the controller that a screen change came from.
 */
package com.evradex.app.controller;

import com.evradex.app.Controller;

public interface ControllerListener {

    void onScreenChanged(Controller from);
}
