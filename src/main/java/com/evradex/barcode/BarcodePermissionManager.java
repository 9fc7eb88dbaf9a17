/*
 * Requests the camera permission on the current screen and, once every requested permission is
 * granted, hands the given result listener to a callback.
 */
package com.evradex.barcode;

import com.evradex.app.Screen;
import com.evradex.permission.Permission;
import com.evradex.permission.RuntimePermissionRequest;
import com.evradex.permission.RuntimePermissionResult;

public class BarcodePermissionManager {

    interface BarcodePermissionCallback {
        void onPermissionGranted(BarcodeResultListener resultListener);
    }

    void requestPermission(final BarcodeResultListener barcodeResultListener,
                           final BarcodePermissionCallback barcodePermissionCallback) {
        RuntimePermissionRequest.newRequest(new RuntimePermissionRequest.PermissionCallback() {

            @Override
            public void onRequestPermissionResult(RuntimePermissionResult runtimePermissionResult) {
                // If any permission is refused, the callback is never invoked, so callers get no
                // signal of the denial.
                if(runtimePermissionResult.isAllGranted()) {
                    barcodePermissionCallback.onPermissionGranted(barcodeResultListener);
                }
            }

        }, Permission.CAMERA).execute(Screen.getCurrent());
    }

}
