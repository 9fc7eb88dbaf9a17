package com.evradex.io.sensor.categories;

import android.hardware.SensorEvent;

import com.evradex.io.sensor.SensorData;

public class GyroscopeData extends SensorData {

	private final double[] values;

	/**
	 * Copies the x, y and z values of the event, which the platform may reuse.
	 */
	public GyroscopeData(SensorEvent event) {
		values = new double[event.values.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = event.values[i];
		}
	}

	@Override
	public double[] getValues() {
		return values;
	}

}
