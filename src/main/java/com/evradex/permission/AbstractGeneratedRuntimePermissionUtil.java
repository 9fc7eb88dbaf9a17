/*
 * Base whose storage and location permission requests do nothing by default, so neither method
 * ever calls its callback.
 */
package com.evradex.permission;

import com.evradex.app.Screen;

public abstract class AbstractGeneratedRuntimePermissionUtil {
    public void requestStoragePermission(Screen currentScreen, RuntimePermissionCallback callback) {}

    public void requestLocationPermission(Screen currentScreen, RuntimePermissionCallback callback) {}
}
