/*
 * Event with no data or source; NotificationManager refreshes its push tags on receiving it.
 */
package fr.raltafen.crousmobile.service.event;

import com.evradex.event.Event;

public class OnRegionChanged extends Event{
    public static final String RESPONSE_EVENT = "OnRegionChanged";

    public OnRegionChanged() {
        super(null, null, RESPONSE_EVENT);
    }
}
