/*
 * Receives one flag telling whether all permissions of a request were granted;
 * RuntimePermissionUtil adapts full results into this flag.
 */
package com.evradex.permission;

public interface RuntimePermissionCallback {
    void onRuntimePermissionResult(boolean isAllGranted);
}
