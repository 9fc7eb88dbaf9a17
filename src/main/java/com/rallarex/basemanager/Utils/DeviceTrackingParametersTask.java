/*
 * Reads the Google Play advertising-id info and returns whether ad tracking is allowed, plus the
 * id in lowercase. call() performs that blocking lookup on whatever thread invokes it, so it suits
 * an executor or a worker thread. The Play services and IO exceptions from the lookup propagate to
 * the caller.
 */
package com.rallarex.basemanager.Utils;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.common.base.Function;
import com.google.common.base.Optional;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Class of possible parameters to enable Tracking. Can be used in a future or in a thread.
 */
public class DeviceTrackingParametersTask implements Callable<DeviceTrackingParametersTask.TrackingParameters> {
  private Context mContext;

  /**
   * Initialize with context.
   * @param context context used to read the advertising id
   */
  public DeviceTrackingParametersTask(Context context) {
    mContext = context;
  }

  /**
   * inner class to return trckingParameters
   */
  public class TrackingParameters {
    public boolean mHasTrackingEnabled;
    public Optional<String> mClientId;

    public TrackingParameters(boolean hasTrackingEnabled, Optional<String> clientId) {
      mHasTrackingEnabled = hasTrackingEnabled;
      mClientId = clientId;
    }
  }

  @Override
  public TrackingParameters call() throws IOException, GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException, IllegalArgumentException {
    // A null context is rejected before the lookup, as an IllegalArgumentException declared on
    // call().
    if (mContext == null) {
      throw new IllegalArgumentException("context is missing");
    }
    AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext);
    // The platform flag reports a limit on ad tracking, so it is negated to mean tracking allowed.
    boolean hasTrackingEnabled = !idInfo.isLimitAdTrackingEnabled();
    // A null id becomes an absent Optional, and transform lowercases only a present id, so apply
    // never sees null.
    Optional<String> clientId = Optional.fromNullable(idInfo.getId()).transform(new Function<String, String>() {
      @Override
      public String apply(String id) {
        return id.toLowerCase();
      }
    });
    return new TrackingParameters(hasTrackingEnabled, clientId);
  }
}
