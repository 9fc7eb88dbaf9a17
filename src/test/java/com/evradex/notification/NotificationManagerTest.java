/*
 * Checks local notifications from scheduling through display to a tap. Scheduling creates a job on
 * the platform JobScheduler whose id is the hash of LocalNotification followed by the notification
 * id. The test plays the scheduler's part by building the notification service and calling
 * onStartJob with that job's extras. A one-time notification is shown under the LocalNotification
 * tag and leaves the scheduled list. A recurring one becomes a periodic job that stays until
 * cancelled, and tapping a shown notification starts the launcher activity, which passes the
 * notification to the application.
 */
package com.evradex.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.evradex.app.Host;
import com.evradex.notification.local.LocalNotificationService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fr.raltafen.crousmobile.CrousMobileActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Host.App.class)
public class NotificationManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final JobScheduler scheduler = app.getSystemService(JobScheduler.class);

    /** What the platform scheduler does when the job's time comes. */
    private boolean runJob(JobInfo job) {
        // A fresh service is built for each run, as the scheduler would bind one.
        LocalNotificationService service = Robolectric.buildService(LocalNotificationService.class).create().get();
        // Only the job id and extras carry information; every other parameter is null, zero or
        // false.
        return service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0,
                false, false, false, null, null, null));
    }

    @Test
    public void scheduledNotificationFiresAndOpensTheApplication() throws Exception {
        NotificationManager manager = NotificationManager.getDefault();
        manager.schedule(new Notification(new JSONObject().put("id", 7).put("title", "Menu")
                .put("message", "Ready at noon").put("date", System.currentTimeMillis() + 60000)));
        assertEquals("Menu", manager.getScheduledNotifications().get(0).getTitle());
        // For id 7 the job id is the hash of LocalNotification7, so the test can look the job up
        // directly.
        JobInfo job = scheduler.getPendingJob("LocalNotification7".hashCode());
        assertEquals(LocalNotificationService.class.getName(), job.getService().getClassName());
        assertFalse(job.isPeriodic());
        // The date is 60000 ms ahead, so at least 58000 ms must remain as minimum latency, which
        // leaves 2000 ms for the time spent scheduling.
        assertTrue(job.getMinLatencyMillis() >= 58000);

        // onStartJob returns false for a one-time notification, telling the scheduler that the
        // work finished within the call.
        assertFalse(runJob(job));
        android.app.Notification shown = shadowOf(app.getSystemService(android.app.NotificationManager.class))
                .getNotification("LocalNotification", 7);
        assertEquals("Menu", shadowOf(shown).getContentTitle());
        assertEquals("Ready at noon", shadowOf(shown).getContentText());
        assertTrue(manager.getScheduledNotifications().isEmpty());

        // tapping it starts the launcher, which hands the notification to the application
        Host.events.clear();
        // The saved intent behind the notification's content intent is what a tap would launch.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildActivity(CrousMobileActivity.class, tap).setup();
        assertEquals("Menu", ((Notification) Host.events.get(0)).getTitle());
    }

    @Test
    public void recurringNotificationStaysUntilCancelled() throws Exception {
        NotificationManager manager = NotificationManager.getDefault();
        Notification hourly = new Notification(new JSONObject().put("id", 8).put("title", "Hourly").put("interval", 3600000));
        manager.schedule(hourly);
        JobInfo job = scheduler.getPendingJob("LocalNotification8".hashCode());
        assertTrue(job.isPeriodic());
        // The 3600000 ms interval, one hour, becomes the job's period.
        assertEquals(3600000, job.getIntervalMillis());
        runJob(job);
        // Running a periodic job keeps the notification scheduled.
        assertEquals(1, manager.getScheduledNotifications().size());

        manager.cancel(hourly);
        assertNull(scheduler.getPendingJob("LocalNotification8".hashCode()));
        assertTrue(manager.getScheduledNotifications().isEmpty());
        // Cancelling removes the job, the scheduled entry and any notification shown under tag
        // LocalNotification with id 8.
        assertNull(shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification("LocalNotification", 8));
        // a job without its notification shows nothing
        manager.notify(null);
    }
}
