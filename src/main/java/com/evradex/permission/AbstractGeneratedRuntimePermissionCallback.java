/*
 * Callback that receives one flag telling whether every permission of a request was granted.
 */
package com.evradex.permission;

public interface AbstractGeneratedRuntimePermissionCallback {
    void onRuntimePermissionResult(boolean isAllGranted);
}
