package com.rallarex.basemanager.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for network changes; received broadcasts are currently ignored.
 */
public class NetworkChecker extends BroadcastReceiver {
  /**
   * Android creates broadcast receivers through a public no-argument constructor.
   */
  public NetworkChecker() {
  }

  @Override
  public void onReceive(Context context, Intent intent) {
  }
}
