package com.evradex.notification.push;

/**
 * Receives the parsed message. Its getData excludes the notification, collapse_key and from keys.
 */
public interface PushMessageListener {

    /**
     * This callback is used to notify that a new push message has been received and the application
     * is already running.
     */
    public void onMessageReceived(final PushMessage message);
}
