/*
 * Routes each wakeful intent to one abstract handler chosen by its action, so subclasses only
 * implement the five callbacks. The work runs on the IntentService worker thread, and
 * WakefulIntentService releases the local wake lock after it.
 */
package com.evradex.notification.common;

import android.content.Intent;

public abstract class PersistentService extends WakefulIntentService {

    /**
     * Convenient abstract class to call these intent subclass and define according action method.
     * @param name Our current service name
     */
    public PersistentService(String name) {
        super(name);
    }

    @Override
    protected void doWakefulWork(Intent intent) {
        // A null intent has no action to dispatch on, so it is dropped.
        if (intent == null)
            return;
        String action = intent.getAction();
        // Screen-off and user-present both reach onScreenOff; any other action, or a null one,
        // falls through to onReceiveIntent.
        if (Intent.ACTION_BOOT_COMPLETED.equals(action))
            onReboot(intent);
        else if (Intent.ACTION_PACKAGE_RESTARTED.equals(action))
            onRestartPackage(intent);
        else if (Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_USER_PRESENT.equals(action))
            onScreenOff(intent);
        else if (Intent.ACTION_PACKAGE_REPLACED.equals(action))
            onReplacePackage(intent);
        else
            onReceiveIntent(intent);
    }

    protected abstract void onReboot(Intent intent);

    protected abstract void onRestartPackage(Intent intent);

    protected abstract void onReceiveIntent(Intent intent);

    protected abstract void onReplacePackage(Intent intent);

    protected abstract void onScreenOff(Intent intent);

}
