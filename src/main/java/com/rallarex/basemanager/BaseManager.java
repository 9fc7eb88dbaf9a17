package com.rallarex.basemanager;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.core.app.ActivityCompat;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.eventbus.EventBus;
import com.rallarex.basemanager.Analytics.AnalyticsTask;
import com.rallarex.basemanager.Analytics.HttpClient.Volley.AnalyticsHTTPClient;
import com.rallarex.basemanager.Analytics.KairosEvent;
import com.rallarex.basemanager.Events.NetworkEvent;
import com.rallarex.basemanager.HttpClient.OkHttp.HistoryHttpClient;
import com.rallarex.basemanager.Utils.NetworkChecker;
import com.rallarex.basemanager.Utils.Preferences;
import com.rallarex.basemanager.Utils.UserAppPreferences;
import com.rallarex.basemanager.Utils.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.BootstrapNotifier;

/**
 * BaseManager class, it implements handling of the beacon code, some event management and analytics.
 */

public abstract class BaseManager
    implements
    BaseManagerInterface,
    BootstrapNotifier,
    RangeNotifier,
    Application.ActivityLifecycleCallbacks {
  protected Logger mLogger;
  protected EventBus mEventBus;
  protected Optional<ManagerListener> mListener;
  protected Optional<Activity> mLastKnownActivity;
  protected AnalyticsTask mAnalyticsTask;
  protected boolean mGlobalTrackingEnabled;
  protected BeaconManager mBeaconManager;
  protected Optional<String> mCid;
  protected String mSecret;
  protected String mAppToken;

  private int mResumed = 0;
  private int mPaused = 0;
  private int mStarted = 0;
  private boolean mOpening = false;
  private boolean mDebug;

  protected static Context mContext;
  private NetworkChecker mNetworkReceiver;

  public static final int KAIROS_PERMISSIONS_REQUEST_CODE = 333;

  /**
   * Constructor that instantiate the BaseManager object
   * @param application
   * @param secret
   * @param appToken
   * @param listener
   */
  public BaseManager(Application application, String secret, String appToken, ManagerListener listener) {
     // Optional.of throws NullPointerException for a null secret, appToken or application, so null
     // arguments fail here before the empty check below. Secret and token are stored lowercased.
     mSecret = Optional.of(secret).transform(new Function<String, String>() {
      @Override
      public String apply(String s) {
        return s.toLowerCase();
      }}).get();
    mAppToken = Optional.of(appToken).transform(new Function<String, String>() {
      @Override
      public String apply(String s) {
        return s.toLowerCase();
      }
    }).get();
    mContext = Optional.of(application).transform(new Function<Application, Context>() {
      @Override
      public Context  apply(Application application) {
        return application.getApplicationContext();
      }
    }).get();
    
    // This check runs after the static mContext has been replaced, so a failed construction still
    // leaves mContext pointing at this application.
    if (mSecret.equals("") || mAppToken.equals("")) {
      throw new IllegalStateException("Secret or appToken MUST not be empty");
    }
    //instantiates Logger
    mLogger = new Logger(getClass().getSimpleName(), Config.getVersion(), Config.getDebug());
    
    // Logger drops every message unless debug is on, so this warning appears only in debug builds.
    mLogger.wtf("!!!WARNING!!! Library has been build in debug mode, this might not be be what you want !");
    //instantiates EventBus
    mEventBus = new EventBus();
    //instantiates manager listener
    mListener = Optional.fromNullable(listener);
    //last known activity management
    mLastKnownActivity = Optional.absent();
    //current cid
    mCid = Optional.absent();
    //Global Tracking Enabled management
    mGlobalTrackingEnabled = false;

    //instantiates the beacon manager
    mDebug = Config.getDebug();
    // The BeaconManager is one instance per application, so the parser, scan periods and range
    // notifier below are applied to that shared instance.
    mBeaconManager = BeaconManager.getInstanceForApplication(application);
    mBeaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(Config.getIbeaconLayout()));
    //sets the background scan duration
    mBeaconManager.setBackgroundScanPeriod(Config.getBackgroundScanDuration());
    // Each background scan lasts Config.getBackgroundScanDuration() (10 s) and repeats every
    // Config.getBackgroundScanPeriod() (5 min, or 5 s in debug).
    mBeaconManager.setBackgroundBetweenScanPeriod(Config.getBackgroundScanPeriod());
    //registers to beacon manager range notifier
    mBeaconManager.addRangeNotifier(this);
    
    // mGlobalTrackingEnabled was just set to false, so the flag passed here is the stored user
    // tracking preference as read at construction.
    mAnalyticsTask = AnalyticsTask.getInstance(mContext, AnalyticsHTTPClient.getInstance(mAppToken, mLogger), mEventBus, mLogger, (mGlobalTrackingEnabled || this.hasTrackingEnabled()) ? true : false);

    // Posts network_up only when a connectivity change leaves the device connected; a loss of
    // connectivity posts nothing.
    mNetworkReceiver = new NetworkChecker() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if(Utils.isConnected(context)){
          mEventBus.post(new NetworkEvent("network_up"));
        }
      }
    };
    // Registered on the application context, so it is not tied to any activity's lifetime.
    mContext.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  /**
   * sets the debug mode of the library
   * @param debug
   */
  public void setDebug(boolean debug){
    mDebug = debug;
    mLogger.setDebug(debug);
  }
  
  protected final Logger getLogger (){
    return mLogger;
  }
  
  protected final EventBus getEventBus (){
    return mEventBus;
  }
  
  protected Optional<Activity> getLastKnownActivity(){
    return mLastKnownActivity;
  }
  
  protected boolean canRun(Context context){
    // API 18 is Android 4.3, the first with BLE support; on a simulator the BLE check is skipped.
    if (Build.VERSION.SDK_INT >= 18 && (Utils.hasBLE(context) || Utils.isSimulator())) {
      if(Utils.isSimulator()){
        mLogger.i("Application is running on the simulator");
      }
      // From API 23 location must also be enabled. Every false return is also reported to the
      // listener if one is set.
      if (Build.VERSION.SDK_INT >= 23 && !Utils.hasLocationEnabled(mContext)){
        mLogger.e("Cannot start beacon manager: location permissions not granted");
        if (mListener.isPresent()) {
          mListener.get().onError("Cannot start beacon manager: location permissions not granted");
        }
        return false;
      }
      return true;
    }else{
      mLogger.e("Cannot start beacon manager: device OS version < 4.3 or missing BLE chip");
      if (mListener.isPresent()) {
        mListener.get().onError("Cannot start beacon manager: device OS version < 4.3 or missing BLE chip");
      }
      return false;
    }
  }
  
  @Override
  public void setListener(ManagerListener listener) {
    // Unlike the constructor, which accepts a null listener, Optional.of rejects null with
    // NullPointerException.
    mListener = Optional.of(listener);
  }
  
  public Context getApplicationContext() {
    return mContext;
  }
  
  @Override
  public void didEnterRegion(Region region) {
    mLogger.i("Enter region: " + region.getId1().toUuid().toString());
    Utils.sendGAQ("region_event", "enter_region", region.getId1().toUuid().toString().toLowerCase(), mContext);
    KairosEvent kairosEvent = KairosEvent.createEvent(mContext, mAppToken, "region_event", "enter_region", Utils.regionToString(region), null, null);
    mAnalyticsTask.sendAnalyticsEvent(kairosEvent);
    try {
      // Ranging starts on region entry. A RemoteException is only printed, so the entry event has
      // already been sent even if ranging fails.
      mBeaconManager.startRangingBeaconsInRegion(region);
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }
  
  /**
   * callback called when exiting a iBeacon region
   */
  @Override
  public void didExitRegion(Region region) {
    mLogger.i("Exit region: " + region.getId1().toUuid().toString());
    Utils.sendGAQ("region_event", "exit_region", region.getId1().toUuid().toString().toLowerCase(), mContext);
    KairosEvent kairosEvent = KairosEvent.createEvent(mContext, mAppToken, "region_event", "exit_region", Utils.regionToString(region), null, null);
    mAnalyticsTask.sendAnalyticsEvent(kairosEvent);
  }
  
  @Override
  public void didDetermineStateForRegion(int i, Region region) {
  }

  /**
   * Callback when an Activity is created in application context
   */
  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
    mLogger.d("activity created");
    // Set on create, start and resume so it follows the most recently active activity; it is never
    // cleared on destroy.
    mLastKnownActivity = Optional.of(activity);
  }
  
  /**
   * Callback when an Activity is destroyed in application context
   */
  @Override
  public void onActivityDestroyed(Activity activity) {
    mLogger.d("activity destroyed");
  }
  
  /**
   * Callback when an Activity is paused in application context
   */
  @Override
  public void onActivityPaused(Activity activity) {
    mLogger.d("Activity paused");
    mPaused++;
  }
  
  /**
   * Callback when an Activity is resumed in application context
   */
  @Override
  public void onActivityResumed(Activity activity) {
    mLogger.d("Activity resumed");
    mLastKnownActivity = Optional.of(activity);
    mResumed++;

    // mOpening is set when the first activity starts from no started activities, so open_app is
    // sent once when the app comes to the foreground, not on each activity switch.
    if (mOpening){
      mOpening = false;
      //post network up
      mEventBus.post(new NetworkEvent("network_up"));
      Utils.sendGAQ("app_event", "open_app", null, mContext);
      KairosEvent kairosEvent = KairosEvent.createEvent(mContext, mAppToken,"app_event", "open_app", null, null, null);
      mAnalyticsTask.sendAnalyticsEvent(kairosEvent);
    }

    // The timestamp is updated only after the event is queued, so the next interval is measured
    // from this send.
    if (Preferences.shouldSendConfigurationEvent(mContext)){
      String locationStatus = Utils.hasLocationEnabled(mContext)?"enabled":"disabled";
      Utils.sendGAQ("configuration_event", "background_location_status", locationStatus, mContext);
      KairosEvent kairosEvent = KairosEvent.createEvent(mContext, mAppToken,"configuration_event", "background_location_status", locationStatus, null, null);
      mAnalyticsTask.sendAnalyticsEvent(kairosEvent);
      Preferences.updateConfigurationEventTimestamp(mContext);
    }
  }
  
  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    mLogger.d("Activity saved");
  }
  
  /**
   * Callback when an Activity is started in application context
   */
  @Override
  public void onActivityStarted(Activity activity) {
    mLogger.d("Activity started");
    mLastKnownActivity = Optional.of(activity);
    if (mStarted++ == 0) {
      mOpening = true;
    }
  }

  /**
   * Callback when an Activity is stopped in application context
   */
  @Override
  public void onActivityStopped(Activity activity) {
    mLogger.d("Activity stopped");
    mStarted--;
  }

  /**
   * ask needed system permissions for background mode in Marshmallow
   * @param activity
   */
  public void askPermissions(Activity activity, List<String> permissions){
    // Runtime permission requests exist only from API 23; below that nothing is requested.
    if (Build.VERSION.SDK_INT >= 23) {
      String[] permissionsList = getRequiredPermissions(activity, permissions);
      if (permissionsList.length>0) {
        mLogger.i("should show permission dialog");
        // KAIROS_PERMISSIONS_REQUEST_CODE (333) lets onRequestPermissionsResult pick out the
        // answer to this request.
        ActivityCompat.requestPermissions(activity, permissionsList, KAIROS_PERMISSIONS_REQUEST_CODE);
      }
    }
  }
  /**
   * ask needed system permissions for background mode in Marshmallow
   * @param activity
   */
  public void askPermissions(Activity activity){
    askPermissions( activity, null);
  }

  public String[] getRequiredPermissions(Activity activity, List<String> permissions) {
    // A set drops duplicates between the caller's list and the location permissions. Its order is
    // unspecified, so the order of the returned array is too. A null list adds nothing.
    Set<String> permissionsSet= new HashSet<String>();
    if (permissions!=null){
      permissionsSet.addAll(permissions);
    }
    if (!Utils.hasCoarseLocation(mContext)){
      mLogger.i("should ask ACCESS_COARSE_LOCATION permission");
      permissionsSet.add(Manifest.permission.ACCESS_COARSE_LOCATION);
    }
    if (!Utils.hasFineLocation(mContext)){
      mLogger.i("should ask ACCESS_FINE_LOCATION permission");
      permissionsSet.add(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // Returns an empty array when nothing is missing, never null.
    String[] permissionsList = new String[permissionsSet.size()];
    permissionsList = permissionsSet.toArray(permissionsList);
    return permissionsList;
  }

  public String[] getKairosRequiredPermissions(Activity activity){
    return getRequiredPermissions(activity, null);
  }

  /**
   * Handles request permission result in Marshmallow
   * @param requestCode
   * @param permissions
   * @param grantResults
   */
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case KAIROS_PERMISSIONS_REQUEST_CODE: {
        // permissions and grantResults are read by the same index, so they must have equal length.
        // Only a coarse location grant starts monitoring; fine location results are ignored here.
        for (int i=0; i < permissions.length; ++i){
          if(permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION) && grantResults[i] == PackageManager.PERMISSION_GRANTED){
            mLogger.i("ACCESS_COARSE_LOCATION permission granted");
            startMonitoring();
          }else if(permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
            mLogger.w("ACCESS_COARSE_LOCATION permission refused, can't start monitoring");
          }
        }
      }
    }
  }

  @Deprecated
  public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /** returns whether this library is allowed to track a user */
  public final boolean hasTrackingEnabled() {
    return UserAppPreferences.hasTrackingEnabled(mContext);
  }

  /** sets whether this library is allowed to track a user */
  public final void setTrackingEnabled(boolean enable) {
    UserAppPreferences.setTrackingEnabled(mContext, enable);
    // The ask-tracking timestamp is refreshed only when tracking is enabled; disabling leaves it
    // unchanged.
    if(enable){
      UserAppPreferences.updatedAskTrackingPreferences(mContext);
    }
  }

  /** default static method to know when preferences should be asked */
  public static boolean shouldAskTrackingPreferences() {
    // Reads the static context set by the last constructed manager, so call this only after a
    // BaseManager has been constructed.
    return UserAppPreferences.shouldAskTrackingPreferences(mContext);
  }

  protected boolean isAppInForeground() {
    // Both counters only grow, so this is true exactly when there have been more resumes than
    // pauses.
    return mResumed > mPaused;
  }

  private void eraseClientHistory(final HistoryHttpClient.HistoryHttpClientListener listener){
    // Without a cid the listener succeeds at once on the caller's thread. With one, the delete
    // runs on a new thread and the listener is called from that thread. A non-null "error" value
    // in the result means failure.
    if(mCid.isPresent()) {
      Thread thread = new Thread(){
        public void run(){
          if (HistoryHttpClient.deleteClientHistory(mSecret, mAppToken, mCid.get(), mContext, mLogger).get("error")!=null){
            listener.onError();
          }else{
            listener.onSuccess();
          }
        }
      };
      thread.start();
    }else{
      listener.onSuccess();
    }
  }
}
