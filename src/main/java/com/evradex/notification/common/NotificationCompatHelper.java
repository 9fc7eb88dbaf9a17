/*
 * Posts and cancels a service's notifications through the system NotificationManager while
 * tracking a foreground flag. startForeground sets the flag and posts the notification under the
 * given id. stopForeground clears the flag, leaves the service's foreground state and cancels that
 * id.
 */
package com.evradex.notification.common;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

public class NotificationCompatHelper {

    private static final String TAG = "WakefulCompatService";
    private Service service;
    private NotificationManager mNM;
    private boolean foreground;

    public NotificationCompatHelper(IntentService service){
        super();
        this.service = service;
        // Obtained once from the service; both methods post and cancel through this manager.
        this.mNM =  (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void startForeground(int id, Notification notification){
        if (!foreground){
            foreground = true;
        }
        mNM.notify(id, notification);
    }

    public void stopForeground(int id){
        foreground = false;
        // Passing true removes the notification tied to the service's foreground state; the
        // notification posted under id is cancelled through NotificationManager.
        service.stopForeground(true);
        mNM.cancel(id);
    }

}
