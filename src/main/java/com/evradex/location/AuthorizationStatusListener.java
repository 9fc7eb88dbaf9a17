/*
 * Callback that receives the outcome of a location permission request.
 */
package com.evradex.location;

public interface AuthorizationStatusListener {
    void onAuthorizationStatusChanged(AuthorizationStatus status);
}
