/*
 * Describes one runtime permission request as a unique id, its permissions and a callback, and
 * starts it through a single manager shared by all requests. execute resolves the Screen to its
 * ScreenActivity and hands the request to that manager. The manager later calls
 * onRequestPermissionResult, or calls onAskingUserForRequest first when Android advises a
 * rationale. newRequest sets no info message, so the default question runs the continuation
 * without showing a dialog.
 */
package com.evradex.permission;

import android.content.Context;
import android.util.Log;

import com.evradex.app.Screen;
import com.evradex.app.ScreenActivity;
import com.evradex.platform.SpecificUtils;
import com.evradex.ui.dialog.ConfirmDialog;
import com.evradex.ui.dialog.Dialog;
import com.evradex.ui.listeners.DialogClickListener;

import java.util.Arrays;
import java.util.List;

public final class RuntimePermissionRequest {

    public interface PermissionCallback {
        public void onRequestPermissionResult(RuntimePermissionResult result);
    }

    private static final RuntimePermissionManager manager;

    static {
        manager = new RuntimePermissionManager();
    }

    /**
     * Source of ids: each construction takes the current value and then increments it, so ids
     * start at 0 and also serve as the Android request code.
     */
    private static int autoIncrement = 0;

    private final int id;
    private List<Permission> permissions;
    private String infoMessage;
    private PermissionCallback callback;
    private Question question;

    private RuntimePermissionRequest() {
        this.id = autoIncrement++;
    }

    public static RuntimePermissionRequest newRequest(final PermissionCallback callback, Permission... permissions) {
        RuntimePermissionRequest request = new RuntimePermissionRequest();
        // With no permissions this gives an empty list, which the manager reports as a result that
        // is not all granted.
        request.permissions = Arrays.asList(permissions);
        request.callback = callback;
        request.infoMessage = null;
        request.question = new DefaultQuestion(request);
        return request;
    }

    private String getInfoMessage() {
        return infoMessage;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }

    void onRequestPermissionResult(RuntimePermissionResult result) {
        if (callback != null) {
            callback.onRequestPermissionResult(result);
        }
    }

    void onAskingUserForRequest(Runnable continuation) {
        if(question != null) {
            question.onAskingUserForRequest(continuation);
        }
    }

    public int getId() {
        return id;
    }

    public void execute(Screen screen) {
        execute(screen, null);
    }

    /**
     * When ctx is null, the activity is used as the context; if screen is also null, both are null
     * and the manager returns without calling back.
     */
    public void execute(Screen screen, Context ctx) {
        ScreenActivity activity = null;
        if(screen != null) {
            activity = (ScreenActivity) SpecificUtils.getSpecificScreen(screen);
        }
        if(ctx == null) {
            ctx = activity;
        }
        manager.requestRuntimePermission(ctx, activity, RuntimePermissionRequest.this);
    }

    interface Question {
        void onAskingUserForRequest(Runnable continuation);
    }

    private static class DefaultQuestion implements Question {

        private final RuntimePermissionRequest request;

        private DefaultQuestion(RuntimePermissionRequest request) {
            this.request = request;
        }

        @Override
        public void onAskingUserForRequest(final Runnable continuation) {
            String infoMessage = request.getInfoMessage();
            if (infoMessage != null) {
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.setMessage(infoMessage);
                dialog.setButton1Text("OK");
                dialog.setButton2Text("Cancel");
                dialog.setDialogClickListener(new DialogClickListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, int buttonIndex) {
                        // Only button index 1 runs the continuation; any other index leaves the
                        // request unanswered, so its callback is never called.
                        if (buttonIndex == 1) {
                            continuation.run();
                        }
                    }
                });
                dialog.show();
            } else {
                // Without a message, the request goes on to the system prompt after this log line.
                Log.i("RuntimePermission", "Missing info message for permission : " + request.getPermissions());
                continuation.run();
            }
        }
    }
}
