package com.rallarex.basemanager.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallarex.basemanager.Config;

import java.util.Date;

/**
 * some common preferences for SDK.
 */
public class Preferences implements PreferencesInterface {
  private static final String NOTIFICATION_ENABLED = "com_rallarex_notification_enabled";
  private static final String LAST_PERMISSION_CHECK = "com_rallarex_last_permission_check";
  private static final String TRACKING_ENABLED = "com_rallarex_tracking_enabled";

  /**
   * Check if the last check is too ancient, so should send a new event to the  backend with configuration settings.
   * @param context The context to access get sharedpreferences and access permissions
   * @return true if a new event should be sent, false otherwise
   */
  public static boolean shouldSendConfigurationEvent(Context context) {
    // Mode 0 is MODE_PRIVATE.
    SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_KEY, 0);
    // A missing timestamp reads as 0, so with no stored check an event is due.
    long lastPermissionCheck = preferences.getLong(LAST_PERMISSION_CHECK, 0);
    long currentTime = System.currentTimeMillis();
    // Both sides are epoch milliseconds, so the interval from Config is read as milliseconds.
    return currentTime - lastPermissionCheck > Config.getConfigurationCheckInterval();
  }

  /**
   * update the last check date with current time.
   * @param context The context to access get sharedpreferences
   */
  public static void updateConfigurationEventTimestamp(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFERENCE_KEY, 0);
    Date date = new Date();
    // apply() writes to disk in the background.
    preferences.edit().putLong(LAST_PERMISSION_CHECK, date.getTime()).apply();
  }

}
