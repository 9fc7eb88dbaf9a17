/*
 * Receives either a Location fix or a LocationErrorStatus failure from LocationManager requests.
 */
package com.evradex.location;

public interface LocationListener {
    void onLocationChanged(Location location);
    void onLocationFailed(LocationErrorStatus error);
}
