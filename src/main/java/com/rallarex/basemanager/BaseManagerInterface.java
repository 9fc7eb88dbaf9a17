package com.rallarex.basemanager;

import android.app.Activity;

import java.util.List;

/**
 * Base interface for kairos manager
 */
public interface BaseManagerInterface {
  
  /**
   * interface for listener of the manager
   */
  interface ManagerListener{
    /**
     * method called when an error occurs
     * @param message: information message
     */
    void onError(String message);
  }

  /**
   * sets the debug mode of the library
   * @param debug
   */
  void setDebug(boolean debug);
  
  /**
   * set the listener of the manager
   * @param manager
   */
  void setListener(ManagerListener manager);

  /**
   * method that start monitoring, can be implemented differently in subclass
   */
  void startMonitoring();

  /**
   * Returns the permissions still to request: the given list (may be null) plus any missing
   * location permissions, without duplicates.
   */
  String[] getRequiredPermissions(Activity activity, List<String> permissions);
  /**
   * ask needed system permissions for background mode in Marshmallow
   * @param activity
   */
  void askPermissions(Activity activity, List<String> permissions);

  /**
   * Handles request permission result in Marshmallow
   * @param requestCode
   * @param permissions
   * @param grantResults
   */
  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
