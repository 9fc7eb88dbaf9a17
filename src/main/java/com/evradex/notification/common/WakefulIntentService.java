/*
 * Keeps the CPU awake across background intent work with two reference-counted partial wake locks.
 * The static lock is created lazily, shared process-wide, acquired by callers before starting the
 * service and released by subclasses through releaseLock. The local lock is created per instance
 * in onCreate. acquireLock takes the local lock and records the start id, and onHandleIntent
 * releases it after each doWakefulWork call.
 */
package com.evradex.notification.common;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public abstract class WakefulIntentService extends IntentService {

    public static final String LOCK_NAME_STATIC = ".WakefulIntentService.Static";
    public static final String LOCK_NAME_LOCAL = ".WakefulIntentService.Local";
    protected static final boolean DEBUG = true;
    private static PowerManager.WakeLock lockStatic = null;
    private int startId;
    private PowerManager.WakeLock lockLocal = null;

    public static void acquireStaticLock(Context context) {
        getLock(context).acquire();
    }

    /**
     * Synchronized so concurrent first calls create only one static lock; later calls return that
     * instance whatever context is passed.
     */
    synchronized private static PowerManager.WakeLock getLock(Context context) {
        if (lockStatic == null) {
            PowerManager mgr = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            lockStatic = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    context.getPackageName() + LOCK_NAME_STATIC);
            lockStatic.setReferenceCounted(true);
        }
        return lockStatic;
    }

    public WakefulIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PowerManager mgr = (PowerManager) getSystemService(Context.POWER_SERVICE);
        lockLocal = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                getPackageName() + LOCK_NAME_LOCAL);
        lockLocal.setReferenceCounted(true);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    protected void acquireLock(int startId) {
        lockLocal.acquire();
        this.startId = startId;
    }

    /**
     * Release failures, such as releasing more often than acquired, are ignored.
     */
    protected void releaseLock() {
        try {
            getLock(this).release();
        }
        catch (Throwable t){
            // Nothing to do
        }
    }

    /**
     * With the recorded id, stopSelf stops the service only if no newer start request has arrived
     * since; the id is then reset to -1.
     */
    protected void doStop() {
        stopSelf(startId);
        startId = -1;
    }

    protected abstract void doWakefulWork(Intent intent);

    @Override
    final protected void onHandleIntent(Intent intent) {
        try {
            doWakefulWork(intent);
        } finally {
            try {
                // Released in finally so a throwing doWakefulWork still drops its reference;
                // errors from releasing an unheld lock are swallowed.
                lockLocal.release();
            }
            catch (Throwable t){
                // Nothing to do
            }
        }
    }

}
