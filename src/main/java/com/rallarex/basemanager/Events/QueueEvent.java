package com.rallarex.basemanager.Events;

/**
 * Public class to help to track queue events.
 */
public class QueueEvent implements EventInterface {

    final String _mQueueStatus;

    /// Public constructors for specific accepted values.
    public QueueEvent() {
        // The no-argument form always reports "cancel".
        _mQueueStatus = "cancel";
    }

    public QueueEvent(String queueStatus) {
        _mQueueStatus = queueStatus;
    }

    @Override
    public String getEventData() {
        return _mQueueStatus;
    }

    @Override
    public String getEventCategory() {
        // The category is the same for every instance, whatever the status value.
        return "queue_event";
    }
}
