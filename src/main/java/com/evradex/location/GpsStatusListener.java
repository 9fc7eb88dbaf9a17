/*
 * Single-method callback that receives an integer event code.
 */
package com.evradex.location;

public interface GpsStatusListener {
    void onGpsStatusChanged(int event);
}
