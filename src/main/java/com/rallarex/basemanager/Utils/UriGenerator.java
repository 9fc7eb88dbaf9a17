package com.rallarex.basemanager.Utils;

import android.net.Uri;
import android.os.Build;

import com.rallarex.basemanager.Config;

import org.altbeacon.beacon.Beacon;

/**
 * class to generate the Uri necessary for communication
 */
public class UriGenerator {
  /**
   * Chosen once at class load from the running API level, unlike the debug check in getBaseUrl.
   */
  public static final Uri BASE_URL = Build.VERSION.SDK_INT < 16 ? Uri.parse("http://sdk.beaconapi.example/api") : Uri.parse("https://sdk.beaconapi.example/api");
  public static final Uri BASE_URL_DEBUG = Uri.parse("http://preprod.sdk.beaconapi.example/api");

  public static final String TRANSACTION_ENDPOINT = "start_transaction";
  public static final String BEST_NOTIFICATION_ENDPOINT = "notification";
  public static final String MULTI_ANALYTICS_ENDPOINT = "analytics";
  public static final String ERASE_HISTORY_ENPOINT = "erase_client_history";

  /**
   * @return The base url to use for all communication
   */
  public static Uri getBaseUrl() {
    // Read on every call, so a debug switch affects the next URI built.
    // Setting: the system property rallarex.beaconapi.url (e.g. the stand-in's http://localhost:8091/api) replaces both.
    if (System.getProperty("rallarex.beaconapi.url") != null) return Uri.parse(System.getProperty("rallarex.beaconapi.url"));
    if (Config.getDebug()) {
      return BASE_URL_DEBUG;
    } else {
      return BASE_URL;
    }
  }

  /**
   * @param version version used in url (api version) (recommended value: "v1")
   * @return Uri builder to start a transaction
   */
  public static Uri getTransactionUri(String version) {
    // A null version falls back to "v1", giving base/v1/start_transaction.
    String apiVersion = version != null ? version : "v1";
    return getBaseUrl().buildUpon()
        .appendPath(apiVersion)
        .appendPath(TRANSACTION_ENDPOINT)
        .build();
  }

  /**
   * @param version api version (recommended value: "v1")
   * @param clientId client id of the device
   * @param beacon beacon related to region
   * @return full Transaction Uri ( include beacon and region to specify info)
   */
  public static Uri getFullTransactionUri(String version, String clientId, Beacon beacon) {
    // Yields base/v1/start_transaction/clientId/id1/id2/id3; each value is one encoded path
    // segment.
    Uri generatedUri = getTransactionUri(version);
    return generatedUri.buildUpon()
        .appendPath(clientId)
        .appendPath(beacon.getId1().toString())
        .appendPath(beacon.getId2().toString())
        .appendPath(beacon.getId3().toString())
        .build();
  }

  /**
   * @param version  version used in url (api version) (recommended value: "v1")
   * @return build uri to get notification
   */
  public static Uri getNotificationUri(String version) {
    String apiVersion = version != null ? version : "v1";
    return getBaseUrl().buildUpon()
        .appendPath(apiVersion)
        .appendPath(BEST_NOTIFICATION_ENDPOINT)
        .build();
  }

  /**
   * @param version  api version (recommended value: "v1")
   * @param transactionId transaction id of the beacon's region entry
   * @param clientId client id of the device
   * @param beacon beacon related to region
   * @param timestamp current timestamp
   * @param language language of the device
   * @return full notification Uri with all get params
   */
  public static Uri getFullNotificationUri(String version, String transactionId, String clientId, Beacon beacon, String timestamp, String language) {
    // Segment order is transactionId, clientId, id1, id2, id3, timestamp, language after base/v1/notification.
    Uri generatedUri = getNotificationUri(version);
    return generatedUri.buildUpon()
        .appendPath(transactionId)
        .appendPath(clientId)
        .appendPath(beacon.getId1().toString())
        .appendPath(beacon.getId2().toString())
        .appendPath(beacon.getId3().toString())
        .appendPath(timestamp)
        .appendPath(language)
        .build();
  }

  /**
   * @param version  api version (recommended value: "v1")
   * @return Uri builder to send multi analytics events
   */
  public static Uri getMultiAnalyticsUri(String version) {
    String apiVersion = version != null ? version : "v1";
    return getBaseUrl().buildUpon()
        .appendPath(apiVersion)
        .appendPath(MULTI_ANALYTICS_ENDPOINT)
        .build();
  }

  /**
   * @param version  api version (recommended value: "v1")
   * @param aid     application id to use
   * @return full Uri to send multi analytics events
   */
  public static Uri getFullMultiAnalyticsUri(String version, String aid) {
    // Yields base/v1/analytics/aid/multi.
    Uri generatedUri = getMultiAnalyticsUri(version);
    return generatedUri.buildUpon()
        .appendPath(aid)
        .appendPath("multi")
        .build();
  }

  /**
   * @param version api version (recommended value: "v1")
   * @param spuid spuid to erase
   * @return build uri to erase client Analystics history
   */
  public static Uri getEraseClientHistoryUri(String version, String spuid) {
    @SuppressWarnings("UnnecessaryLocalVariable")
    String apiVersion = version != null ? version : "v1";
    // spuid is encoded as one segment, so a "/" in it is escaped rather than adding a level.
    return getBaseUrl()
        .buildUpon()
        .appendPath(apiVersion)
        .appendPath(ERASE_HISTORY_ENPOINT)
        .appendPath(spuid)
        .build();
  }
}
