package com.evradex.notification;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.evradex.app.Application;
import com.evradex.notification.local.LocalNotificationService;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Trigger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Vector;

/**
 * Schedules local notifications and shows them. A scheduled notification is kept in the
 * preferences and handed to the job dispatcher; when its job runs, LocalNotificationService calls
 * notify, which posts it in the status bar. Tapping it starts the application's launch activity
 * with the "Notification" extra, which Application turns into doLocalNotificationReceived.
 */
public final class NotificationManager {

	/**
	 * Name of the extra that carries the notification JSON, in jobs and in the launch intent.
	 */
	private static final String EXTRA = "Notification";
	private static final String PREFERENCES = "com.evradex.notification.local";
	private static final String CHANNEL = "local_notifications";
	private static final String TAG_PREFIX = "LocalNotification";

	private static NotificationManager defaultManager;

	private NotificationManager() {

	}

	public static synchronized NotificationManager getDefault() {
		if (defaultManager == null) {
			defaultManager = new NotificationManager();
		}
		return defaultManager;
	}

	/**
	 * Schedules the notification at its date, then every interval if it has one (a repeating job
	 * runs one interval after scheduling, then every interval; its date is not used). It replaces
	 * any scheduled notification with the same id.
	 */
	public void schedule(Notification notification) {
		Context context = Application.getCurrent();
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putString(String.valueOf(notification.getId()), notification.toString()).apply();
		boolean recurring = notification.getInterval() > 0;
		int start = (int) (Math.max(0, recurring ? notification.getInterval()
				: notification.getDate() - System.currentTimeMillis()) / 1000);
		Bundle extras = new Bundle();
		extras.putString(EXTRA, notification.toString());
		Job job = getDispatcher(context).newJobBuilder()
				.setService(LocalNotificationService.class)
				.setTag(TAG_PREFIX + notification.getId())
				.setRecurring(recurring)
				.setTrigger(Trigger.executionWindow(start, recurring ? start : start + 1))
				.setReplaceCurrent(true)
				.setExtras(extras)
				.build();
		getDispatcher(context).schedule(job);
	}

	/**
	 * Cancels the scheduled notification with the id of the given one and removes it from the
	 * status bar.
	 */
	public void cancel(Notification notification) {
		Context context = Application.getCurrent();
		getDispatcher(context).cancel(TAG_PREFIX + notification.getId());
		removeNotificationFromPreference(context, notification);
		getSystemManager(context).cancel(TAG_PREFIX, notification.getId());
	}

	/**
	 * Returns the notifications that are scheduled and have not fired for the last time yet.
	 */
	public Vector<Notification> getScheduledNotifications() {
		Vector<Notification> notifications = new Vector<Notification>();
		Map<String, ?> stored = Application.getCurrent()
				.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getAll();
		for (Object json : stored.values()) {
			try {
				notifications.addElement(new Notification(new JSONObject((String) json)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return notifications;
	}

	/**
	 * Shows the notification in the status bar, with the application icon. A null notification
	 * (a job without readable extras) shows nothing.
	 */
	public void notify(Notification notification) {
		if (notification == null) {
			return;
		}
		Application context = Application.getCurrent();
		android.app.NotificationManager systemManager = getSystemManager(context);
		if (Build.VERSION.SDK_INT >= 26 && systemManager.getNotificationChannel(CHANNEL) == null) {
			systemManager.createNotificationChannel(new NotificationChannel(CHANNEL,
					context.getApplicationInfo().loadLabel(context.getPackageManager()),
					android.app.NotificationManager.IMPORTANCE_DEFAULT));
		}
		int icon = context.getApplicationIcon();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL)
				.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
				.setContentTitle(notification.getTitle())
				.setContentText(notification.getMessage())
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true);
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			intent.putExtra(EXTRA, notification.toString());
			// One PendingIntent per id, so that each notification keeps its own extra.
			builder.setContentIntent(PendingIntent.getActivity(context, notification.getId(), intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		systemManager.notify(TAG_PREFIX, notification.getId(), builder.build());
	}

	/**
	 * Forgets a scheduled notification once its last job has run. A null notification is ignored.
	 */
	public void removeNotificationFromPreference(Context context, Notification notification) {
		if (notification != null) {
			SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
			preferences.edit().remove(String.valueOf(notification.getId())).apply();
		}
	}

	private static android.app.NotificationManager getSystemManager(Context context) {
		return (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static FirebaseJobDispatcher getDispatcher(Context context) {
		return new FirebaseJobDispatcher(new GooglePlayDriver(context));
	}

}
