/*
 * Callback handed the beacons ranged within one BeaconRegion.
 */
package com.evradex.beacon;

import java.util.Vector;

public interface BeaconRangeListener {
	public void onRangeBeaconsInRegion(Vector beacons, BeaconRegion region);
}
