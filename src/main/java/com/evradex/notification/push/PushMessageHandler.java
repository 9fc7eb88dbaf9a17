package com.evradex.notification.push;

/**
 * Receives the raw payload string of a push message.
 */
public interface PushMessageHandler {

    /**
     * Called with the payload of a received push message.
     *
     * @param payload the payload which was received (which must contains all your custom informations)
     */
    public void onHandlePushMessage(final String payload);
}
