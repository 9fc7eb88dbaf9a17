/*
 * Shared manager for registering and unregistering beacon regions, reached only through
 * getDefault.
 */
package com.evradex.beacon;

public class BeaconManager {

	private static BeaconManager instance;

	private BeaconManager() {
	}

	/**
	 * Builds the instance on the first call and returns that same instance afterwards.
	 */
	public static BeaconManager getDefault() {
		if (instance == null) {
			instance = new BeaconManager();
		}
		return instance;
	}

	public void registerBeaconRegion(BeaconRegion r) {
	};

	public void unregisterBeaconRegion(BeaconRegion r) {
	};

	public void unregisterAllBeaconRegion() {
	};
}
