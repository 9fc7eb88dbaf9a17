/*
 * Entry points that request the storage pair or the location pair of permissions for a screen and
 * reduce the outcome to one all-granted flag.
 */
package com.evradex.permission;

import com.evradex.app.Screen;

public class RuntimePermissionUtil {
    public void requestStoragePermission(Screen screen, final RuntimePermissionCallback callback) {
        requestPermission(screen, callback
                , Permission.READ_EXTERNAL_STORAGE
                , Permission.WRITE_EXTERNAL_STORAGE
        );
    }

    public void requestLocationPermission(Screen screen, final RuntimePermissionCallback callback) {
        requestPermission(screen, callback
                , Permission.ACCESS_COARSE_LOCATION
                , Permission.ACCESS_FINE_LOCATION
        );
    }

    /**
     * Wraps the flag callback in a PermissionCallback and executes the request at once. The
     * callback has to be non-null because it is called without a check, and a null screen means no
     * result is ever delivered.
     */
    private void requestPermission(Screen screen, final RuntimePermissionCallback callback, Permission... permissions) {
        RuntimePermissionRequest.newRequest(new RuntimePermissionRequest.PermissionCallback() {
            @Override
            public void onRequestPermissionResult(RuntimePermissionResult result) {
                callback.onRuntimePermissionResult(result.isAllGranted());
            }
        }, permissions).execute(screen);
    }
}
