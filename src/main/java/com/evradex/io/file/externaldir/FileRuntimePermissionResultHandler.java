/*
 * Turns a runtime permission outcome into an external directory result and hands it to the
 * caller's callback. The storage root is queried only when every requested permission is granted,
 * and its absolute path is wrapped in the app's own File type. Otherwise an unauthorized result
 * with no directory is built.
 */
package com.evradex.io.file.externaldir;

import com.evradex.io.file.ExternalDirCallback;
import com.evradex.io.file.ExternalDirResult;
import com.evradex.io.file.File;
import com.evradex.permission.RuntimePermissionRequest;
import com.evradex.permission.RuntimePermissionResult;

class FileRuntimePermissionResultHandler implements RuntimePermissionRequest.PermissionCallback {

    final ExternalStorageDirCaller androidExternalDirCaller;
    final ExternalDirCallback externalDirCallback;

    FileRuntimePermissionResultHandler(ExternalStorageDirCaller androidExternalDirCaller, ExternalDirCallback externalDirCallback) {
        this.androidExternalDirCaller = androidExternalDirCaller;
        this.externalDirCallback = externalDirCallback;
    }

    @Override
    public void onRequestPermissionResult(RuntimePermissionResult result) {
        ExternalDirResult externalDirResult;
        if (result.isAllGranted()) {
            externalDirResult = new AuthorizedExternalDirResult(new File(androidExternalDirCaller.getExternalStorageDirectory().getAbsolutePath()));
        } else {
            externalDirResult = new UnauthorizedExternalDirResult();
        }
        // A null callback is allowed: the result is still built, then dropped.
        if (externalDirCallback != null) {
            externalDirCallback.onExternalDirResult(externalDirResult);
        }
    }
}
