package com.rallarex.basemanager.Utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.common.base.Charsets;
import com.google.common.base.Optional;
import com.google.common.hash.Hashing;
import com.rallarex.basemanager.Config;
import com.rallarex.basemanager.Logger;
import com.rallarex.basemanager.R;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Region;

public class Utils {
  /**
   * Only APP_TRACKER gets its id from code; the other names are built from R.xml.global_tracker.
   */
  public enum TrackerName {
    APP_TRACKER, // Tracker used only in this app.
    GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up reporting.
    ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a company.
  }

  /**
   * static tracker to be used with GA.
   */
  static HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

  /**
   * send event to GA.
   * @param category name of tracking event
   * @param action attached name of tracking event
   * @param label custom label to attach to event
   * @param context My context
   */
  public static void sendGAQ(final String category, final String action, final String label, final Context context) {
    // Each call sends from a new thread; the category gets a prefix, e.g. "scan" becomes
    // "beaconManager:scan".
    Runnable task = new Runnable() {
      @Override
      public void run() {
        Tracker tracker = getTracker(Utils.TrackerName.APP_TRACKER, context);
        tracker.send(new HitBuilders.EventBuilder()
            .setCategory("beaconManager:" + category)
            .setAction(action)
            .setLabel(label)
            .build());
      }
    };
    new Thread(task).start();

  }

  /**
   * test if the app is running in a simulator.
   *
   * @return true if in simulator, false otherwise
   */
  public static boolean isSimulator() {
    return Build.FINGERPRINT.startsWith("generic");
  }

  /**
   * tracker factory for static tracker, only one can exist for one run of the app.
   * @param trackerName name of the tracker you want to specify
   * @return static tracker
   */
  static synchronized Tracker getTracker(TrackerName trackerName, Context context) {
    // Synchronized so concurrent sendGAQ threads create at most one tracker per name. The debug
    // flag is read only when a tracker is first created; later changes do not swap the cached one.
    if (!mTrackers.containsKey(trackerName)) {
      GoogleAnalytics ga = GoogleAnalytics.getInstance(context);
      Tracker tracker;
      String debugTrackerId = "UA-XXXXXXXX-1";
      String trackerId = "UA-XXXXXXXX-2";
      String ga_id = debugTrackerId;
      if (!Config.getDebug()) {
        ga_id = trackerId;
      }
      // GLOBAL_TRACKER and ECOMMERCE_TRACKER both use the same xml configuration.
      if (trackerName == TrackerName.APP_TRACKER) {
        tracker = ga.newTracker(ga_id);
      } else if (trackerName == TrackerName.GLOBAL_TRACKER) {
        tracker = ga.newTracker(R.xml.global_tracker);
      } else {
        tracker = ga.newTracker(R.xml.global_tracker);
      }
      mTrackers.put(trackerName, tracker);
    }
    return mTrackers.get(trackerName);
  }

  /**
   * Get String with current date
   * @return Date in format "yyyy-MM-dd'T'HH:mm:ssZ"
   */
  public static String getCurrentDate() {
    return dateToISO8601(new Date());
  }

  /**
   * create string from date, custom format (yyyy-MM-dd'T'HH:mm:ssZ)
   * @param date Date to stringify
   * @return string generated (format: yyyy-MM-dd'T'HH:mm:ssZ)
   */
  public static String dateToISO8601(Date date) {
    // A new formatter per call because SimpleDateFormat is not thread-safe. Z writes the offset
    // without a colon, e.g. +0200.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
    // Optional.of throws NullPointerException on a null date.
    return sdf.format(Optional.of(date).get());
  }

  /**
   * Get timestamp in second
   * @return string with 10 first numbers for timestamp
   */
  public static String getCurrentTimestamp() {
    // Integer division drops the milliseconds, e.g. 1234567 ms gives "1234".
    return Long.valueOf(System.currentTimeMillis() / 1000).toString();
  }

  /**
   * convert date to timestamp
   * @param date date to convert
   * @return expected timestamp from date
   */
  public static String dateToTimestamp(Date date) {
    return Long.valueOf(date.getTime() / 1000).toString();
  }

  /**
   * Get date from using parameters to add hours/minutes/seconds in the future.
   *
   * @param hours   pass the number of hours in the future
   * @param minutes pass the number of minutes in the future
   * @param seconds pass the number of seconds in the future
   * @return the date generated
   */
  public static Date dateInFuture(int hours, int minutes, int seconds) {
    Optional<Integer> hour = Optional.fromNullable(hours);
    Optional<Integer> minute = Optional.fromNullable(minutes);
    Optional<Integer> second = Optional.fromNullable(seconds);
    // Negative values move the date into the past; (1, 30, 0) gives now plus 90 minutes.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(new Date());
    if (hour.isPresent()) {
      calendar.add(Calendar.HOUR, hour.get());
    }
    if (minute.isPresent()) {
      calendar.add(Calendar.MINUTE, minute.get());
    }
    if (second.isPresent()) {
      calendar.add(Calendar.SECOND, second.get());
    }
    return calendar.getTime();
  }

  /**
   * generate hmac with the specific algo.
   *
   * @param algo algorithm to generate
   * @param data data you want to sign
   * @param key  key to use to sign the data
   * @return signed data, null on error
   */
  public static String hash_hmac(String algo, String data, String key) {
    Mac mac;
    try {
      mac = Mac.getInstance(algo);
      // The key is encoded as UTF-8 bytes.
      SecretKeySpec signingKey = new SecretKeySpec(key.getBytes("UTF-8"), mac.getAlgorithm());
      mac.init(signingKey);
      byte[] digest = mac.doFinal(data.getBytes());
      // NO_WRAP keeps the Base64 text on one line so it can sit in a header.
      String hash = Base64.encodeToString(digest, Base64.NO_WRAP);
      return hash;

    } catch (NoSuchAlgorithmException | UnsupportedEncodingException | InvalidKeyException e) {
      e.printStackTrace();
    }


    // Reached when the algorithm or key is rejected; callers get null.
    return null;
  }

  /**
   * generate hash_hmac with sha1 algorithm.
   *
   * @param data data you want to sign
   * @param key  key to use to sign the data
   * @return signed data
   */
  public static String hash_hmac(String data, String key) {
    // SHA1 is the algorithm getHmacHeaders signs with.
    return hash_hmac(Hash.SHA1, data, key);
  }

  /**
   * get md5 of one string.
   *
   * @param data text to hash with md5
   * @return String representation of hex md5 value
   */
  public static String md5(String data) {
    // Returns 32 lowercase hex characters.
    return Hashing.md5().newHasher().putString(data, Charsets.UTF_8).hash().toString();
  }

  /**
   * convert region to string, in order to store its value.
   * @param region region to convert
   * @return String unique representation of the region
   */
  public static String regionToString(Region region) {
    // Only id1 is used, so regions that differ only in id2 or id3 give the same string. A null
    // region throws NullPointerException.
    return Optional.of(region).get().getId1().toUuid().toString().toLowerCase();
  }

  /**
   * convert beacon to a string identifying it uniquely.
   * @param beacon Beacon to convert
   * @return String unique representation of the beacon
   */
  public static String beaconToString(Beacon beacon) {
    Optional<Beacon> opt = Optional.of(beacon);
    // Gives uuid-major-minor, e.g. "<lowercase uuid>-1-2"; the uuid has its own hyphens, so
    // splitting on "-" yields seven parts.
    return TextUtils.join("-", new String[]{opt.get().getId1().toUuid().toString().toLowerCase(), String.valueOf(opt.get().getId2().toInt()), String.valueOf(opt.get().getId3().toInt())});
  }

  /**
   * generate The userAgent string.
   *
   * @return a standardized user agent string
   */
  public static String generateUserAgent(Context context) {
    // Format is "<http.agent> AppName/AppVersion sdkv/<sdk version>".
    return System.getProperty("http.agent") + " " + Utils.getAppName(context) + "/" + Utils.getAppVersion(context) + " sdkv/" + Config.getVersion();
  }

  /**
   * Get all needed headers to use for authentification.
   * @param url uri to signe with this header
   * @param appToken app token to sign with this header
   * @param secret secret to sign with this header
   * @param xdate began custom date to sign header
   * @param customHeaders additional custom headers
   * @param requestContent content of the request you want to sign
   * @return Optional Map of headers to add to your request
   */
  public static Optional<HashMap<String, String>> getHmacHeaders(String url, String appToken, String secret, String xdate, Optional<Map<String, String>> customHeaders, Optional<String> requestContent) {
    // Signs as a GET request.
    return getHmacHeaders(url, "GET", appToken, secret, xdate, customHeaders, requestContent);
  }

  /**
   * Get all needed headers to use for authentification.
   * @param url uri to signe with this header
   * @param method REST method
   * @param appToken app token to sign with this header
   * @param secret secret to sign with this header
   * @param xdate began custom date to sign header
   * @param customHeaders additional custom headers
   * @param requestContent content of the request you want to sign
   * @return Optional Map of headers to add to your request
   */
  public static Optional<HashMap<String, String>> getHmacHeaders(String url, String method, String appToken, String secret, String xdate, Optional<Map<String, String>> customHeaders, Optional<String> requestContent) {
    // The server must rebuild this exact string: method, body md5, content type, x-date, custom
    // headers and url, joined by newlines. An absent body is hashed as the empty string. Changing
    // the order or the content type breaks the signature.
    String contentMd5 = md5(requestContent.or(""));
    String contentType = "application/json; charset=utf-8";
    String xheaders = headerToString(customHeaders);
    // With no custom headers xheaders is "", leaving an empty line between xdate and url.
    String data = TextUtils.join("\n", new String[]{method, contentMd5, contentType, xdate, xheaders, url});
    String hmac = hash_hmac(data, secret);
    // Authorization reads "kairos appToken:hmac". Custom headers are signed but not put in the
    // returned map; callers must send them.
    String authorization = "kairos " + appToken + ":" + hmac;
    HashMap<String, String> headers = new HashMap<>();
    headers.put("x-date", xdate);
    headers.put("Authorization", authorization);
    headers.put("Content-Type", contentType);
    return Optional.of(headers);
  }

  /**
   * Transform headers to a string to let to come hash.
   * @param customHeaders Custom headers to sign
   * @return custom headers as string
   */
  public static String headerToString(Optional<Map<String, String>> customHeaders) {
    if (!customHeaders.isPresent()) {
      return "";
    }
    List<String> stringHeadersList = new ArrayList<>();
    // Names are lowercased, values are not. Sorting the joined lines orders by name, e.g.
    // {"X-B":"2","x-a":"1"} gives "x-a: 1\nx-b: 2".
    for (Map.Entry<String, String> header : customHeaders.get().entrySet()) {
      stringHeadersList.add(header.getKey().toLowerCase() + ": " + header.getValue().toString());
    }
    String[] array = stringHeadersList.toArray(new String[stringHeadersList.size()]);
    Arrays.sort(array);
    return TextUtils.join("\n", array);
  }

  /**
   * get application package name.
   *
   * @param context Context of the application
   * @return application package name
   */
  public static String getPackageName(Context context) {
    // Falls back to "unknown" when the package name is null.
    return Optional.fromNullable(context.getPackageName()).or("unknown");
  }

  /**
   * get application  name.
   *
   * @param context Context of the application
   * @return application name
   */
  public static String getAppName(Context context) {
    Resources appR = context.getResources();
    // The host app must define a string resource named app_name; getIdentifier returns 0 otherwise
    // and getText then throws.
    CharSequence txt = appR.getText(appR.getIdentifier("app_name", "string", context.getPackageName()));
    return Optional.fromNullable(txt.toString()).or("unknown");
  }

  /**
   * get application version.
   *
   * @param context Context of the application
   * @return application version
   */
  public static String getAppVersion(Context context) {
    try {
      String versionName = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 0).versionName;
      // Both a null versionName and an unknown package give "unknown".
      return Optional.fromNullable(versionName).or("unknown");
    } catch (PackageManager.NameNotFoundException ignored) {
    }
    return "unknown";
  }

  /**
   * check if the phone is currently connected to internet.
   * @param context context  of application
   * @return true for connected, false otherwise
   */
  public static boolean isConnected(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);

    // No active network counts as not connected.
    Optional<NetworkInfo> activeNetwork = Optional.fromNullable(cm.getActiveNetworkInfo());
    return activeNetwork.isPresent() && activeNetwork.get().isConnected();
  }

  /**
   * check the state of wifi connection.
   * @param context context of the application
   * @return String depending of wifi state (enabled or disabled)
   */
  public static String getWifiStatus(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    Optional<NetworkInfo> activeNetwork = Optional.fromNullable(cm.getActiveNetworkInfo());
    // Only the active network counts: Wi-Fi switched on while mobile data is active reports
    // "disabled".
    if (activeNetwork.isPresent() && activeNetwork.get().getType() == ConnectivityManager.TYPE_WIFI) {
      return "enabled";
    }
    return "disabled";
  }

  /**
   * check if the bluetooth system is available on the phone
   * @param context context of the application
   * @return true if BLE is available, false otherwise
   */
  public static boolean hasBLE(Context context) {
    return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
  }

  /**
   * Check wether or not we should try to restart bluetooth, using a random draw against the sampling rate.
   * @return true if we need to try to restart Bluetooth, false otherwise
   */
  public static boolean shouldResetBluetooth() {
    // Math.random()*100 truncates to 0..99, so the rate is a percentage: 25 gives true about a
    // quarter of the time, 0 never, 100 always.
    return (Long.valueOf((long) (Math.random() * 100)) < Config.getBluetoothSamplingRate());
  }

  /**
   * Restarts Bluetooth only when it is on and nothing is bonded, so paired links are left alone.
   * It disables, then checks every 400 ms for up to 2 s and re-enables once the adapter reports
   * off. CountDownTimer posts to the calling thread, which needs a Looper.
   */
  public static void resetBluetooth(BluetoothAdapter bluetoothAdapter, final Logger logger) {
    final Optional<BluetoothAdapter> optBluetoothAdapter = Optional.fromNullable(bluetoothAdapter);
    if (optBluetoothAdapter.isPresent() && optBluetoothAdapter.get().isEnabled() && optBluetoothAdapter.get().getBondedDevices().isEmpty()) {
      logger.i("no Bluetooth bonded, can restart Bluetooth");
      optBluetoothAdapter.get().disable();
      new CountDownTimer(2000, 400) {

        public void onTick(long millisUntilFinished) {
          if (optBluetoothAdapter.get().getState() == BluetoothAdapter.STATE_OFF) {
            // Elapsed time is 2000 minus the time left, e.g. 1600 ms left gives 400 ms.
            logger.i("Enabled Bluetooth after " + (2000 - millisUntilFinished) + "ms");
            optBluetoothAdapter.get().enable();
          }
        }

        public void onFinish() {
          // Last attempt if no tick saw the adapter off.
          if (optBluetoothAdapter.get().getState() == BluetoothAdapter.STATE_OFF) {
            optBluetoothAdapter.get().enable();
          }
        }
      }.start();
    }
  }

  public static boolean hasCoarseLocation(Context context) {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean hasFineLocation(Context context) {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean hasLocationEnabled(Context context) {
    // True when either location permission is granted.
    return hasFineLocation(context) || hasCoarseLocation(context);
  }

  /**
   * Try to get the last known Location; returns null if it is older than five minutes or on permission error.
   * @param context Current context.
   * @return the last known Location, or null
   */
  public static Location getLocation(Context context) {
    LocationManager locationService = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    Location location = null;

    try {
      // Fine permission reads the passive provider; coarse-only falls back to the network
      // provider.
      if (hasFineLocation(context)) {
        location = locationService.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
      } else if (hasCoarseLocation(context)) {
        location = locationService.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
      }
    } catch (SecurityException ignored) {
    }

    // The age is in whole seconds; a fix 300 s (five minutes) old or older is dropped.
    if (location != null && (Long) ((new Date().getTime() - location.getTime()) / 1000) >= 60 * 5) {
      return null;
    }
    return location;
  }

  /**
   * Safe to String, always return a string.
   * @param o Object getting String ,may be null
   * @return string value of object passed, or "unknown" if null.
   */
  public static String safeToString(Object o) {
    if (o == null) {
      return "unknown";
    }
    return String.valueOf(o);
  }

  /**
   * Get the language used for device, based on device parameters.
   * @return the language generated type (example: en-us)
   */
  public static String getLang() {
    // For example a default locale of fr_FR gives "fr-fr".
    return Locale.getDefault().toString().replace('_', '-').toLowerCase();
  }
}
