package com.rallarex.basemanager.Analytics;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.rallarex.basemanager.Config;
import com.rallarex.basemanager.Utils.Utils;

import java.util.Date;

import org.altbeacon.beacon.Beacon;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One analytics event (category, action, label) with its date, the app and device it comes from
 * and, when given, the beacon and location. Two events with the same content are equal, so a set
 * of pending events holds each one once.
 */
public class KairosEvent {

    private final JSONObject mJson;
    private final String mText;

    private KairosEvent(JSONObject json) {
        mJson = json;
        mText = json.toString();
    }

    /**
     * label, beacon and location may be null; they are then left out of the event.
     */
    public static KairosEvent createEvent(Context context, String appToken, String category, String action,
                                          String label, Beacon beacon, Location location) {
        Date now = new Date();
        JSONObject json = new JSONObject();
        try {
            json.put("app_token", appToken);
            json.put("category", category);
            json.put("action", action);
            json.putOpt("label", label);
            json.put("date", Utils.dateToISO8601(now));
            json.put("timestamp", Utils.dateToTimestamp(now));
            json.put("package", Utils.getPackageName(context));
            json.put("app_version", Utils.getAppVersion(context));
            json.put("sdk_version", Config.getVersion());
            json.put("os", "android");
            json.put("os_version", Build.VERSION.RELEASE);
            json.put("lang", Utils.getLang());
            json.put("wifi", Utils.getWifiStatus(context));
            if (beacon != null) {
                JSONObject jsonBeacon = new JSONObject();
                jsonBeacon.put("uuid", beacon.getId1().toUuid().toString().toLowerCase());
                jsonBeacon.put("major", beacon.getId2().toInt());
                jsonBeacon.put("minor", beacon.getId3().toInt());
                json.put("beacon", jsonBeacon);
            }
            if (location != null) {
                JSONObject jsonLocation = new JSONObject();
                jsonLocation.put("latitude", location.getLatitude());
                jsonLocation.put("longitude", location.getLongitude());
                jsonLocation.put("accuracy", (double) location.getAccuracy());
                json.put("location", jsonLocation);
            }
        } catch (JSONException e) {
            // put only fails for a null name or a non-finite number, which a valid Location never has.
            throw new RuntimeException(e);
        }
        return new KairosEvent(json);
    }

    public JSONObject getJSON() {
        return mJson;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KairosEvent && mText.equals(((KairosEvent) o).mText);
    }

    @Override
    public int hashCode() {
        return mText.hashCode();
    }

    @Override
    public String toString() {
        return mText;
    }
}
