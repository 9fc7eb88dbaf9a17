/*
 * Event with no data or source, typed OnZoneChanged, announcing a zone change.
 */
package fr.raltafen.crousmobile.service.event;

import com.evradex.event.Event;

public class OnZoneChanged extends Event{
    public static final String RESPONSE_EVENT = "OnZoneChanged";

    public OnZoneChanged() {
        super(null, null, RESPONSE_EVENT);
    }
}
