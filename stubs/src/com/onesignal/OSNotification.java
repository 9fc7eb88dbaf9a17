// Stand-in for com.onesignal.OSNotification: a notification as handed to the app's handlers.
package com.onesignal;

public class OSNotification {

    public OSNotificationPayload payload;
}
