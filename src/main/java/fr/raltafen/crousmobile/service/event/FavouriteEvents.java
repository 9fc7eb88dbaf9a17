/*
 * Event for favourite changes: the string constants name its types, the one-argument form passes
 * null data, and both constructors give priority 3 and no source. NotificationManager refreshes
 * its push tags on RESPONSE_LIST_UPDATED_EVENT.
 */
package fr.raltafen.crousmobile.service.event;

import com.evradex.event.Event;

public class FavouriteEvents extends Event {

    public static final String RESPONSE_GET_EVENT = "GetFavourite";
    public static final String RESPONSE_UPDATED_EVENT = "FavouriteUpdated";
    public static final String RESPONSE_LIST_UPDATED_EVENT = "FavouriteListUpdated";
    public static final String RESPONSE_CHANGE_EVENT = "ChangeFavourite";
    public static final String RESPONSE_SEND_EVENT = "SendFavourite";
    public static final String RESPONSE_FULL_ITEMS_EVENT = "FullFavouriteItems";

    public FavouriteEvents(String type) {
        this(null, type);
    }

    public FavouriteEvents(Object data, String type) {
        super(data, null, type);

        setPriority(3);
    }
}
