/*
 * Entry point for reaching external storage: it asks the injected requester for read and write
 * storage permissions and passes a handler that turns the outcome into a result for the caller's
 * callback.
 */
package com.evradex.io.file.externaldir;

import com.evradex.io.file.ExternalDirCallback;
import com.evradex.permission.Permission;

public class ExternalDirStorage {

    private final FilePermissionRequester filePermissionRequester;
    private final ExternalStorageDirCaller externalStorageDirCaller;

    public ExternalDirStorage(FilePermissionRequester filePermissionRequester,
                              ExternalStorageDirCaller externalStorageDirCaller) {
        this.filePermissionRequester = filePermissionRequester;
        this.externalStorageDirCaller = externalStorageDirCaller;
    }

    /**
     * Returns before any result exists; the callback runs later from the handler, once the
     * permission outcome arrives.
     */
    public void requestExternalDir(ExternalDirCallback callback) {
        filePermissionRequester.requestRuntimePermission(
                new FileRuntimePermissionResultHandler(externalStorageDirCaller, callback),
                Permission.READ_EXTERNAL_STORAGE,
                Permission.WRITE_EXTERNAL_STORAGE);
    }

}
