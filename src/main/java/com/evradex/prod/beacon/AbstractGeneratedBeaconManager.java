/*
 * Base beacon manager: its constructor ignores both keys and monitoring does nothing.
 */
package com.evradex.prod.beacon;

public abstract class AbstractGeneratedBeaconManager {
	public AbstractGeneratedBeaconManager(String apiKey, String clientKey) {}

	/**
	 * Start monitoring for beacons.
	 */
	public void startMonitoring() {}
}
