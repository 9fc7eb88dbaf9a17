package com.rallarex.basemanager;

import android.util.Log;

/**
 * Wrapper of android Log class that manages only logging when debug mode is true
 * in order to avoid unnecessary log to log catcher
 */
public class Logger {
  
  /**
   * flag indicating that the library is in the debug mode
   */
  private boolean mDebug = true;
  /**
   * tag to get versioning info
   */
  private String mTagVersion;
  
  /**
   * Logger constructor taking several parameters as arguments
   * @param type
   * @param version
   * @param debug
   */
  public Logger(String type, String version, boolean debug) {
    String tmp = type + " " + version;
    // tag length must not exceed 23 characters
    int diff = tmp.length() - 23; 
    if(diff > 0){
      // Cuts type so that type, space and version fit in 23 characters. Example:
      // "BeaconManagerImplementation" (27) plus " 1.4.7" gives 33, diff 10, and type is cut to
      // "BeaconManagerImpl". If the version alone is too long, type shrinks to empty rather than
      // using a negative index.
      String tmp_type = type.substring(0, type.length() - diff > 0
          ? type.length() - diff : 0);
      this.mTagVersion = tmp_type + " " + version;
    }else{
      this.mTagVersion = tmp;
    }
    // The constructor argument replaces the default of true.
    this.mDebug = debug; 
  }

  public void e(String message) {
    if(mDebug) {
      Log.e(mTagVersion, message);
    }
  }
  public void i(String message) {
    if(mDebug) {
      Log.i(mTagVersion, message);
    }
  }
  public void w(String message) {
    if(mDebug) {
      Log.w(mTagVersion, message);
    }
  }
  public void d(String message) {
    if(mDebug) {
      Log.d(mTagVersion, message);
    }
  }
  public void wtf(String message) {
    if(mDebug) {
      Log.wtf(mTagVersion, message);
    }
  }

  public boolean getDebug() {
    return mDebug;
  }

  public void setDebug(boolean debug) {
    mDebug = debug;
  }
}
