/*
 * Hides how runtime permissions are requested; one callback receives the outcome for the whole set
 * passed in.
 */
package com.evradex.io.file.externaldir;

import com.evradex.permission.Permission;
import com.evradex.permission.RuntimePermissionRequest;

public interface FilePermissionRequester {
    void requestRuntimePermission(final RuntimePermissionRequest.PermissionCallback permissionCallback,
                                  Permission... permissions);
}
