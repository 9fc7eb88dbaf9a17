/*
 * Beacon region identified by UUID and id, with optional major and minor values that use -1 when
 * absent. Ranging is started with a listener and stopped without one.
 */
package com.evradex.beacon;

public class BeaconRegion {

	private int major;
	private int minor;
	
	private String uuid;
	private int uniqueId;
	public BeaconRegion(String uuid, int major, int minor, int uniqueId) {
		this.uuid = uuid;
		this.major = major;
		this.minor = minor;
		this.uniqueId = uniqueId;
	}
	
	public BeaconRegion(String uuid, int major, int uniqueId) {
		// For example, (uuid, 5, 7) gives major 5, minor -1 and id 7.
		this(uuid,major,-1,uniqueId);
	}

	public BeaconRegion(String uuid, int uniqueId) {
		// Both major and minor become -1, so only UUID and id identify the region.
		this(uuid,-1,-1,uniqueId);
	}

	
	public String getUUID() {
		return uuid;
	}
	
	public int getMajor()
	{
		return major;
	}
	
	public int getMinor() {
		return minor;
	}
	
	public int getId() {
		return uniqueId;
	}
	
	
	public void startRangingBeacon(BeaconRangeListener listener) {};
	public void stopRangingBeacon() {};

};
