/*
 * Concrete proximity service: each start command runs between acquireLock and releaseLock and
 * returns START_STICKY, so the system restarts the service after killing it.
 */
package com.evradex.location.proximity;

import android.content.Intent;

import com.evradex.mad.DoNotObfuscate;

public class ProximityAlertService extends ProximityAlertBaseService implements DoNotObfuscate{
    public ProximityAlertService() {
        super();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        acquireLock(startId);
        super.onStartCommand(intent, flags, startId);
        releaseLock();
        return START_STICKY;
    }

}
