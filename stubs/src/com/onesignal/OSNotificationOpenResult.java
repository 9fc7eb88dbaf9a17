// Stand-in for com.onesignal.OSNotificationOpenResult: the notification a user opened.
package com.onesignal;

public class OSNotificationOpenResult {

    public OSNotification notification;
}
