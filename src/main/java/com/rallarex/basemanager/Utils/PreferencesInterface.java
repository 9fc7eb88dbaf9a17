package com.rallarex.basemanager.Utils;

/**
 * Cannot instantiate, but static preferences for SDK.
 */
public interface PreferencesInterface {
  /**
   * File name that both Preferences and UserAppPreferences read; renaming it orphans stored
   * values.
   */
  final public static String SHARED_PREFERENCE_KEY = "kairos_sp";

}
