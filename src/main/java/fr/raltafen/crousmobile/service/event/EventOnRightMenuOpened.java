package fr.raltafen.crousmobile.service.event;

import com.evradex.event.Event;

public class EventOnRightMenuOpened extends Event {

    /** This event is called when the right menu is opened. */
    public static final String EVENT_TYPE = "TYPE_RIGHT_MENU_OPENED";

    public EventOnRightMenuOpened() {
        super(null, null, EVENT_TYPE);

        // Same priority as the favourite, menu and share events; no data or source.
        setPriority(3);
    }
}
