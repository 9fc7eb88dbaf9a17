/*
 * Beacon reading that exposes proximity codes and signal values; as written, every getter returns
 * a fixed value regardless of instance.
 */
package com.evradex.beacon;

public final class Beacon {

	protected Beacon() {
	}
	
	public final static int PROXIMITY_UNKNOWN = 0;
	public final static int PROXIMITY_IMMEDIATE = 1;
	public final static int PROXIMITY_NEAR = 2;
	public final static int PROXIMITY_FAR = 3;

	public double getAccuracy() {
		return 0;
	};

	public int getMajor() {
		return -1;
	};

	public String getUUID() {
		return "";
	};

	/**
	 * Returns 0, which equals PROXIMITY_UNKNOWN, so no other proximity code is ever reported.
	 */
	public int getProximity() {
		return 0;
	}

	public int getMinor() {

		return -1;
	}

	public int getRssi() {
		return 0;
	}
}
