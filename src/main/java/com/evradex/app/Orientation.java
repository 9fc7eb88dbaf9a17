package com.evradex.app;

/**
 * Values run from 0 to 3 and are stored as a component's supported orientation.
 */
public interface Orientation {
	/** Set the screen's orientation according to rotation sensor */
	int AUTO = 0;
	/** Set the screen's orientation to be portrait (sensor ignored) */
	int PORTRAIT = 1;
	/** Set the screen's orientation to be landscape (sensor ignored) */
	int LANDSCAPE = 2;
	/**
	 * Set the screen's orientation according to rotation sensor, but only
	 * between portrait and landscape thus ignoring reverse mode
	 */
	int PORTRAIT_OR_LANDSCAPE = 3;
}
