// Stand-in for com.onesignal.OSNotificationPayload: the content of a notification.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    public String title;
    public String body;
    public String sound;
    public JSONObject additionalData;
}
