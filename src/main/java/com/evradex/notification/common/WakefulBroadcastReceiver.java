/*
 * Forwards broadcasts to a service as explicit intents, taking the shared static wake lock before
 * starting it. onReceive runs the before hook, checks the optional filter, forwards, then runs the
 * after hook. The lock is reference counted, so each acquire here needs a matching releaseLock
 * call on the service side.
 */
package com.evradex.notification.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public abstract class WakefulBroadcastReceiver  extends BroadcastReceiver {

    protected IntentFilter filter;

    public void transfertIntent(Context context, Intent intent) {
        Intent service = new Intent(context, getBoundServiceClass(intent));
        service.setAction(intent.getAction());
        Bundle extras = intent.getExtras();
        // Danger: make sure you don't pass a Parcelable that is unable to
        // cross process boundaries
        if (extras != null)
            service.putExtras(extras);
        // Taken before startService so the device stays awake between this receiver returning and
        // the service handling the intent.
        WakefulIntentService.acquireStaticLock(context);
        context.startService(service);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onBeforeReceive(context, intent);
        // A null filter forwards every action; the after hook runs whether or not the intent was
        // forwarded.
        if (filter == null || filter.hasAction(intent.getAction()))
            transfertIntent(context, intent);
        onAfterReceive(context, intent);
    }

    public IntentFilter getIntentFilter() {
        return filter;
    }

    public void setIntentFilter(IntentFilter filter) {
        this.filter = filter;
    }

    public abstract Class<?> getBoundServiceClass(Intent intent);

    public void onBeforeReceive(Context context, Intent intent) {}

    public void onAfterReceive(Context context, Intent intent) {}


}
