package com.evradex.notification;

/**
 * Base of the live tile notifications of notification.tile. Live tiles are a feature of another
 * platform; on Android the tile setters have no host and store nothing.
 */
public abstract class TileNotification {

}
