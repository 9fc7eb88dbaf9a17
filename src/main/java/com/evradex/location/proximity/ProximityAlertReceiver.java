/*
 * Wakeful broadcast receiver that hands every intent it receives to ProximityAlertService. Its
 * action strings are the ones that service dispatches on.
 */
package com.evradex.location.proximity;

import android.content.Intent;

import com.evradex.mad.DoNotObfuscate;
import com.evradex.notification.common.WakefulBroadcastReceiver;

public class ProximityAlertReceiver extends WakefulBroadcastReceiver implements DoNotObfuscate{
    private static final Class<?> serviceClass = ProximityAlertService.class;

    /**
     * The register and unregister-region actions expect the region JSON in the "Proximity" extra.
     * PROXIMITY_CHANGED is set by createIntent on each alert PendingIntent.
     */
    public static final String ACTION_REGISTER_REGION = "com.evradex.location.ACTION_REGISTER_REGION";
    public static final String ACTION_UNREGISTER_REGION = "com.evradex.location.ACTION_UNREGISTER_REGION";
    public static final String ACTION_UNREGISTER_ALL = "com.evradex.location.ACTION_UNREGISTER_ALL";
    public static final String PROXIMITY_CHANGED = "com.evradex.location.PROXIMITY_CHANGED";

    /**
     * Service that handles the received intents.
     */
    @Override
    public Class<?> getBoundServiceClass(Intent intent) {
        return serviceClass;
    }

}
