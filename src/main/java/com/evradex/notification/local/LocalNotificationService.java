/*
 * Runs a scheduled job that rebuilds a Notification from the JSON stored in the job extras under
 * "Notification" and shows it through the default NotificationManager. One-off jobs then remove
 * the notification from stored preferences. Recurring jobs keep it there for their next run.
 */
package com.evradex.notification.local;

import android.os.Bundle;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.evradex.mad.DoNotObfuscate;
import com.evradex.notification.Notification;
import com.evradex.notification.NotificationManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalNotificationService extends JobService implements DoNotObfuscate {

    @Override
    public boolean onStartJob(JobParameters params) {
        Notification notification = extractNotification(params.getExtras());

        NotificationManager.getDefault().notify(notification);

        if (!params.isRecurring())
            NotificationManager.getDefault().removeNotificationFromPreference(this, notification);

        // False tells the dispatcher the work finished synchronously and nothing is still running.
        return false;
    }

    private Notification extractNotification(Bundle bundle) {
        if (bundle != null) {
            String jsonContent = bundle.getString("Notification");
            try {
                return new Notification(new JSONObject(jsonContent));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Null when the bundle is absent or its JSON fails to parse.
        return null;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;   // Do nothing when job stop
    }

}
