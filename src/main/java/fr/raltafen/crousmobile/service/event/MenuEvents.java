/*
 * Event for menu clicks under one of two type strings, with optional data; both constructors give
 * priority 3 and no source.
 */
package fr.raltafen.crousmobile.service.event;

import com.evradex.event.Event;

public class MenuEvents extends Event {
    public static final String ON_MENU_ITEM_CLICKED = "ON_MENU_ITEM_CLICKED";
    public static final String ON_NO_FAVOURITES_CLICKED = "ON_NO_FAVOURITES_CLICKED";

    public MenuEvents(String type) {
        this(null, type);
    }

    public MenuEvents(Object data, String type) {
        super(data, null, type);

        setPriority(3);
    }
}
