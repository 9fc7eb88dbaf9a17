// Stand-in for com.google.android.gms.analytics.Tracker: keeps the hits it is sent; nothing leaves the device.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        params.put("&tid", trackingId);
    }

    public synchronized void setScreenName(String screenName) {
        if (screenName == null)
            params.remove("&cd");
        else
            params.put("&cd", screenName);
    }

    /** The hit goes out with the tracker's own fields (id, screen name). */
    public synchronized void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(params);
        sent.putAll(hit);
        hits.add(sent);
        if (GoogleAnalytics.logLevel == 0)
            Log.v("GoogleAnalytics", "Hit kept: " + sent);
    }

    /** The hits sent so far, oldest first. */
    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(hits);
    }
}
