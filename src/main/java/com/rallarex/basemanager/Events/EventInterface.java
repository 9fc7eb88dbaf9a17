package com.rallarex.basemanager.Events;

/**
 * Basic interface for different types of events that need to be tracked.
 */
public interface EventInterface {
    /**
     * Implementations pair a fixed category string with a per-instance data value.
     */
    String getEventData();
    String getEventCategory();
}
