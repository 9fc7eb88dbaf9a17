// Stand-in for com.google.android.gms.analytics.GoogleAnalytics: makes trackers that keep their hits on the device.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {

    /** 0 (verbose) logs every hit a tracker keeps. */
    static volatile int logLevel = 2;
    private static GoogleAnalytics instance;
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new GoogleAnalytics(context);
        return instance;
    }

    public Logger getLogger() {
        return level -> logLevel = level;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** Reads the tracking id from an xml resource: {@code <string name="ga_trackingId">UA-...</string>}. */
    public Tracker newTracker(int configResId) {
        String trackingId = null;
        try (XmlResourceParser xml = context.getResources().getXml(configResId)) {
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT && trackingId == null; event = xml.next())
                if (event == XmlPullParser.START_TAG && "ga_trackingId".equals(xml.getAttributeValue(null, "name")))
                    trackingId = xml.nextText().trim();
        } catch (Exception e) {
            throw new IllegalArgumentException("Unreadable tracker configuration " + configResId, e);
        }
        return new Tracker(trackingId);
    }
}
