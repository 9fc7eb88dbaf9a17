package com.rallarex.basemanager.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallarex.basemanager.Config;

/**
 * some preferences Set by the user.
 */
public class UserAppPreferences implements PreferencesInterface {

  private static String TRACKING_PREFERENCES_KEY = "com_rallarex_tracking_preferences";
  private static String TRACKING_PREFERENCES_OPTIN_DATE = "com_rallarex_tracking_preferences_optin_date";
  private static String NOTIFICATION_PREFERENCES_KEY = "com_rallarex_notifications_preferences";

  /**
   * get tracking state.
   * @param context The current context
   * @return true for enable tracking
   */
  public static boolean hasTrackingEnabled(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(PreferencesInterface.SHARED_PREFERENCE_KEY, 0);
    // An absent key means tracking is on until the user turns it off.
    return preferences.getBoolean(TRACKING_PREFERENCES_KEY, true);
  }

  /**
   * set Tracking to Enable or Disable
   * @param context context of the application
   * @param hasTrackingEnabled new state for tracking enabled
   */
  public static void setTrackingEnabled(Context context, boolean hasTrackingEnabled) {
    SharedPreferences preferences = context.getSharedPreferences(PreferencesInterface.SHARED_PREFERENCE_KEY, 0);
    // apply() updates the in-memory value at once and writes to disk later.
    preferences.edit().putBoolean(TRACKING_PREFERENCES_KEY, hasTrackingEnabled).apply();
  }

  /**
   * check if tracking authorization should be asked
   * @param context to get Shared prefernces
   * @return true if authorization should be asked, false otherwise.
   */
  public static boolean shouldAskTrackingPreferences(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(PreferencesInterface.SHARED_PREFERENCE_KEY, 0);
    // A missing opt-in date reads as 0, so the question is due when no answer was recorded.
    long lastOptinDate = preferences.getLong(TRACKING_PREFERENCES_OPTIN_DATE, 0);
    // Compares epoch milliseconds with the Config interval; if the clock moves back the difference
    // goes negative and nothing is asked.
    return System.currentTimeMillis() - lastOptinDate > Config.getTrackinAuthorizationInterval();
  }

  /**
   * update timestamp of last authorization to now
   * @param context  to get Shared prefernces
   */
  public static void updatedAskTrackingPreferences(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(PreferencesInterface.SHARED_PREFERENCE_KEY, 0);
    // Stores epoch milliseconds, the unit shouldAskTrackingPreferences compares against.
    preferences.edit().putLong(TRACKING_PREFERENCES_OPTIN_DATE, System.currentTimeMillis()).apply();
  }

  /**
   * get notification state (enabled or disabled)
   * @param context  to get Shared prefernces
   * @return true for notifications enabled
   */
  public static boolean hasNotificationEnabled(Context context) {
    SharedPreferences preferences = context.getSharedPreferences(PreferencesInterface.SHARED_PREFERENCE_KEY, 0);
    // Notifications default to on while the user has not chosen.
    return preferences.getBoolean(NOTIFICATION_PREFERENCES_KEY, true);
  }

  /**
   * enable or disable notifications for the user
   * @param context  to get Shared prefernces
   * @param hasNotificationEnabled (true for enable, false for disabled)
   */
  public static void setNotificationEnabled(Context context, boolean hasNotificationEnabled) {
    SharedPreferences preferences = context.getSharedPreferences(PreferencesInterface.SHARED_PREFERENCE_KEY, 0);
    preferences.edit().putBoolean(NOTIFICATION_PREFERENCES_KEY, hasNotificationEnabled).apply();
  }


}
