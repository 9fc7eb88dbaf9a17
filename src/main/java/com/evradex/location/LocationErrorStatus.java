/*
 * Three failure reasons passed to LocationListener.onLocationFailed. The private constructor
 * prevents any other instances, so callers compare them with ==.
 */
package com.evradex.location;

public final class LocationErrorStatus {
    public static final LocationErrorStatus DISABLED = new LocationErrorStatus();
    public static final LocationErrorStatus TIMEOUT = new LocationErrorStatus();
    public static final LocationErrorStatus UNKNOWN = new LocationErrorStatus();

    private LocationErrorStatus()
    {
    }
}
