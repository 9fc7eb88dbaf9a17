/*
 * Read-only view of a request's outcome, passed to each request's callback.
 */
package com.evradex.permission;

import java.util.List;

public interface RuntimePermissionResult {

    boolean isAllGranted();

    List<Permission> getGrantedPermissions();

    List<Permission> getDeniedPermissions();
}
