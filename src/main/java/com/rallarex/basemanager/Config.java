package com.rallarex.basemanager;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

/**
 * This class is the configuration of the beacon support library
 * It contains library parameters such as scan period, debug mode,.
 */
public final class Config{
  
  /**
   * iBeacon layout to parse iBeacon bytes
   * NOTE: Be careful if you want to change this layout under the risk of cause a no iBeacon detection
   */
  private static final String IBEACON_LAYOUT = "m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24,d:25-25";
  /**
   * flag indicating the library is in debug mode or not. If true, the library will produce log messages
   */
  private static final boolean DEBUG = false;
  /**
   * Duration during which it scans for BLE devices (in milliseconds)
   */
  private static final long BACKGROUND_SCAN_DURATION = 10000;
  /**
   * Period between background scans for BLE devices, if DEBUG flag is true, it is reduced to 5 seconds
   */
  private static final long BACKGROUND_SCAN_PERIOD = DEBUG ? 5000 : 300000;
  /**
   * Interval between configuration events sent to analytics
   */
  private static final long CONFIGURATION_EVENT_CHECK_INTERVAL = DEBUG ? 5000 : 259200000;
  /**
   * Interval after which the tracking authorization can be asked again
   */
  private static final long TRACKING_AUTHORIZATION_INTERVAL = DEBUG ? 5000 : 13L * 30 * 24 * 60 * 60 * 1000;
  /**
   * SDK version, formatted as major_version.minor_version.patch_version
   */
  private static final String SDK_VERSION = "1.4.7";
  /**
   * Bluetooth reset sampling percentage
   */
  private static final int BLUETOOTH_RESET_SAMPLING_PERCENTAGE = 10;

  /**
   * iBeacon regions to monitor/scan for beacons
   */
  public static final ImmutableMap<String,String> regions = new ImmutableMap.Builder<String, String>()
      .put("kairos.region1", "cb77a7ef-e3f6-4375-baed-a107205dae7f")
      .put("kairos.region2", "79da019a-bb25-4b07-bdbf-489e350577b9")
      .put("kairos.region3", "af09fc2f-bc0a-4ca1-afbf-8f1c17496783")
      .put("kairos.region4", "e6b7716e-df7a-4e61-9469-6b1a1f9a11fe")
      .put("kairos.region5", "cb8c1c19-86f9-4e56-b1a0-948cb4992581")
      .put("kairos.region6", "7e34161f-e71a-454a-9594-09b891584f4a")
      .put("kairos.region7", "aab7420a-c255-4ec2-bddf-045e619140dc")
      .put("kairos.region8", "94301127-8936-44ed-a472-f0bf610b1523")
      .build();
  
  /**
   * For internal use only
   */
  public static final boolean getDebug() {
    // BaseManager also uses this as its debug flag, so it decides by default whether Logger writes
    // anything.
    return DEBUG;
  }

  /**
   * For internal use only
   */
  public static final long getBackgroundScanDuration() {
    // 10000 ms: each background scan lasts 10 seconds.
    return BACKGROUND_SCAN_DURATION;
  }

  /**
   * For internal use only
   */
  public static final long getBackgroundScanPeriod() {
    // 300000 ms is 5 minutes between background scans; with DEBUG true it drops to 5000 ms.
    return BACKGROUND_SCAN_PERIOD;
  }

  /**
   * For internal use only
   */
  public static final long getConfigurationCheckInterval() {
    // 259200000 ms is 3 days (3 × 86400000); 5000 ms when DEBUG is true.
    return CONFIGURATION_EVENT_CHECK_INTERVAL;
  }

  /**
   * For internal use only
   */
  public static final long getTrackinAuthorizationInterval() {
    return TRACKING_AUTHORIZATION_INTERVAL;
  }

  /**
   * builds the list of regions from the configured region identifiers
   */
  public static ArrayList<Region> parseRegions(){
    ArrayList<Region> parsedRegionList = new ArrayList<>();
    // ImmutableMap keeps insertion order, so regions come out from region1 to region8. Its builder
    // rejects duplicate keys when the class loads.
    Iterator<Map.Entry<String, String>> iterator = Config.regions.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, String> series = iterator.next();
      // The key becomes the region's unique id and the value its first identifier. Null second and
      // third identifiers match any value.
      parsedRegionList.add(new Region(series.getKey(), Identifier.parse(series.getValue()), null, null));
    }
    return parsedRegionList;
  }
  /**
   * For internal use only
   */
  public static final int getBluetoothSamplingRate() {
    return BLUETOOTH_RESET_SAMPLING_PERCENTAGE;
  }
  /**
   * For internal use only, layout for the beacon parser
   */
  public static final String getIbeaconLayout() {
    // Region matching in parseRegions relies on the first "i:" field of this layout being the
    // UUID.
    return IBEACON_LAYOUT;
  }
  /**
   * For internal use only
   */
  public static final String getVersion() {
    return SDK_VERSION;
  }
}
