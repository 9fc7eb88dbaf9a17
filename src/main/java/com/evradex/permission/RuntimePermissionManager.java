/*
 * Decides, for each request, whether its permissions are all granted, all denied or mixed. It
 * reports a granted request at once, and otherwise asks Android for the system prompt through
 * ActivityCompat.requestPermissions, first letting the request's question run when Android advises
 * a rationale. Requests that have been prompted wait in a map keyed by id until
 * onRequestPermissionsResult receives the matching request code, turns the strings and codes into
 * a RequestResult and removes the entry.
 */
package com.evradex.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evradex.app.ScreenActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RuntimePermissionManager {

    private static final String TAG = "RuntimePermission";
    /**
     * Holds pending requests keyed by the decimal string of their id; an entry stays here from the
     * system prompt until its result arrives.
     */
    private final Map<String, RuntimePermissionRequest> mRegisteredRequests;

    public RuntimePermissionManager() {
        mRegisteredRequests = new HashMap<String, RuntimePermissionRequest>();
    }

    public void requestRuntimePermission(Context context, final ScreenActivity activity, final RuntimePermissionRequest request) {
        Log.d(TAG, "requestRuntimePermission : " + request.getId());
        if (context == null) {
            return;
        }
        // Shows no prompt; every requested permission is reported as granted. An empty permission
        // list also lands here, because checkSelfPermissions returns true, and the result's
        // isAllGranted is then false.
        if (isPermissionGrantedByUser(context, request.getPermissions())) {
            Log.d(TAG, "Permission already granted by the user : " + request.getId());
            request.onRequestPermissionResult(new RequestResult(request.getPermissions(), new ArrayList<Permission>()));
        } else if (isPermissionDeniedByUser(context, request.getPermissions())) {
            Log.d(TAG, "Permission has been already denied by the user : " + request.getId());

            List<Permission> requests = new ArrayList<Permission>();
            for(Permission perm : request.getPermissions()) {
                // Collects the permissions for which Android advises showing a rationale; with no
                // activity nothing is collected, and requestPermission then only logs.
                if(activity != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission." + perm.name())) {
                    requests.add(perm);
                }
            }

            Runnable continuation = new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "User is OK to request again : " + request.getId());
                    requestPermission(activity, request);
                }
            };
            // When no rationale is advised, the system prompt is requested again at once;
            // otherwise the request's question decides whether the continuation runs.
            if (requests.isEmpty()) {
                continuation.run();
            } else {
                request.onAskingUserForRequest(continuation);
            }
        } else {
            // Also reached when some permissions are granted and others are denied.
            Log.d(TAG, "Permission request never displayed to the user : " + request.getId());
            requestPermission(activity, request);
        }
    }

    /**
     * Finds the request by its code and delivers the parsed result; the registration is removed in
     * every case, even when no request matched.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        RuntimePermissionRequest request = findRegisteredRequest(requestCode);
        if (request != null) {
            Log.d(TAG, "Received response for " + request.getId() + " permission request.");
            request.onRequestPermissionResult(buildResult(permissions, grantResults));
        } else {
            Log.d(TAG, "Cannot find registered request : " + requestCode);
        }
        unregisterRequest(requestCode);
    }

    /**
     * Returns true only if every permission's check equals checkResult, and stops at the first
     * mismatch; an empty list returns true.
     */
    private static boolean checkSelfPermissions(Context ctx, List<Permission> perms, int checkResult) {
        boolean result = true;
        for(Permission perm : perms) {
            result = ContextCompat.checkSelfPermission(ctx, "android.permission." + perm.name()) == checkResult;
            if(!result) break;
        }
        return result;
    }

    private boolean isPermissionGrantedByUser(Context ctx, List<Permission> perms) {
        return checkSelfPermissions(ctx, perms, PackageManager.PERMISSION_GRANTED);
    }

    private boolean isPermissionDeniedByUser(Context ctx, List<Permission> perms) {
        return checkSelfPermissions(ctx, perms, PackageManager.PERMISSION_DENIED);
    }

    private void requestPermission(ScreenActivity activity, RuntimePermissionRequest request) {
        if (activity != null) {
            activity.setRuntimePermissionManager(this);
            // While this id is still pending, no second system prompt is sent, so calling it again
            // for the same request before the answer arrives sends nothing.
            if(!mRegisteredRequests.containsKey("" + request.getId())) {
                registerRequest(request);
                ActivityCompat.requestPermissions(activity, toAndroidPermissions(request.getPermissions()), request.getId());
            }
        } else {
            Log.d(TAG, "Cannot request permission without activity (maybe this is a service and needs permission)");
        }
    }

    private void registerRequest(RuntimePermissionRequest request) {
        String requestId = "" + request.getId();
        mRegisteredRequests.put(requestId, request);
    }

    private RuntimePermissionRequest findRegisteredRequest(int requestCode) {
        String requestId = "" + requestCode;
        return mRegisteredRequests.get(requestId);
    }

    private void unregisterRequest(int requestCode) {
        mRegisteredRequests.remove("" + requestCode);
    }

    private static String[] toAndroidPermissions(List<Permission> perms) {
        List<String> permissions = new ArrayList<String>();
        for(Permission perm : perms) {
            permissions.add("android.permission." + perm.name());
        }
        return permissions.toArray(new String[permissions.size()]);
    }

    /**
     * Pairs each permission string with the grant code at the same index. Permission.valueOf
     * throws IllegalArgumentException when the remaining name is not a constant. For example,
     * READ_EXTERNAL_STORAGE denied and WRITE_EXTERNAL_STORAGE granted gives one entry in each
     * list, so isAllGranted is false.
     */
    private static RequestResult buildResult(String[] permissions, int[] grantResults) {
        List<Permission> granted = new ArrayList<Permission>();
        List<Permission> denied = new ArrayList<Permission>();
        for (int i = 0; i < permissions.length; i++) {
            List<Permission> result = (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied);
            result.add(Permission.valueOf(permissions[i].replace("android.permission.", "")));
        }
        return new RequestResult(granted, denied);
    }
}
