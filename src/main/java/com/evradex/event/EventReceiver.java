/*
 * Callback the EventBus calls with each event delivered to a registered receiver.
 */
package com.evradex.event;

public interface EventReceiver {
    void onReceiveEvent(Event event);
}
