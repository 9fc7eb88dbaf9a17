/*
 * Holds one request's outcome as the granted and denied lists it was built with, and returns those
 * lists directly.
 */
package com.evradex.permission;

import java.util.List;

class RequestResult implements RuntimePermissionResult {
    private final List<Permission> mGrantedPermissions;
    private final List<Permission> mDeniedPermissions;

    RequestResult(List<Permission> grantedPermissions, List<Permission> deniedPermissions) {
        mGrantedPermissions = grantedPermissions;
        mDeniedPermissions = deniedPermissions;
    }

    /**
     * An empty granted list counts as not all granted, so a result with no permissions at all
     * gives false.
     */
    public boolean isAllGranted() {
        return mDeniedPermissions.isEmpty() && mGrantedPermissions.size() > 0;
    }

    public List<Permission> getGrantedPermissions() {
        return mGrantedPermissions;
    }

    public List<Permission> getDeniedPermissions() {
        return mDeniedPermissions;
    }
}
