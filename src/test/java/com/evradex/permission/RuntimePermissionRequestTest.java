/*
 * Drives runtime permission requests through the current screen and checks how the answer comes
 * back as a RuntimePermissionResult. The shadow activity records what was asked. The test answers
 * by calling onRequestPermissionsResult with the recorded request code, so no result exists until
 * then.
 */
package com.evradex.permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import com.evradex.app.Host;
import com.evradex.app.Screen;
import com.evradex.app.ScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RuntimePermissionRequestTest {

    /**
     * Receives, in order, every result from requests built by request.
     */
    private final List<RuntimePermissionResult> results = new ArrayList<>();

    private RuntimePermissionRequest request(Permission... permissions) {
        return RuntimePermissionRequest.newRequest(results::add, permissions);
    }

    @Test
    public void asksTheUserAndReportsTheAnswer() {
        ScreenActivity activity = Host.start();
        request(Permission.CAMERA, Permission.RECORD_AUDIO).execute(Screen.getCurrent());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"},
                asked.requestedPermissions);
        assertTrue(results.isEmpty());

        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertFalse(results.get(0).isAllGranted());
        // The first permission was granted and the second denied, so the result splits them by
        // name and is not all granted.
        assertEquals("[CAMERA]", results.get(0).getGrantedPermissions().toString());
        assertEquals("[RECORD_AUDIO]", results.get(0).getDeniedPermissions().toString());
        // answered requests are forgotten
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, 0});
        // The repeated answer had both permissions granted, yet no second result appeared.
        assertEquals(1, results.size());

        boolean[] granted = new boolean[1];
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        // Both location permissions are granted beforehand, so the callback is expected to run at
        // once with true.
        new RuntimePermissionUtil().requestLocationPermission(Screen.getCurrent(), all -> granted[0] = all);
        assertTrue(granted[0]);
    }

    @Test
    public void withoutScreenNorContextNothingIsAsked() {
        // With no screen, nothing is asked and no result is reported.
        request(Permission.CAMERA).execute(null);
        assertTrue(results.isEmpty());
        request().execute(null, RuntimeEnvironment.getApplication());
        // With only a context and no permissions listed, a result still arrives and reports not
        // all granted.
        assertFalse(results.get(0).isAllGranted());
    }
}
