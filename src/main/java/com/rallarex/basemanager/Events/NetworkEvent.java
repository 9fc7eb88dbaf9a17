package com.rallarex.basemanager.Events;

/**
 * Public class used to track network events.
 */
public class NetworkEvent implements EventInterface {

    /**
     * Returned unchanged as the event data.
     */
    final String _mNetworkStatus;

    /// Public constructors for specific accepted values.
    public NetworkEvent() {
        // The no-argument form always reports "network_down".
        _mNetworkStatus = "network_down";
    }

    public NetworkEvent(String networkStatus) {
        _mNetworkStatus = networkStatus;
    }

    @Override
    public String getEventData() {
        return _mNetworkStatus;
    }

    @Override
    public String getEventCategory() {
        // The category is the same for every instance, whatever the status value.
        return "network_event";
    }


}
