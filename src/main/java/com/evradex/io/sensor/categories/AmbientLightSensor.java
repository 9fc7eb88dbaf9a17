/*
 * Reading type whose getValues returns null; callers must handle null.
 */
package com.evradex.io.sensor.categories;

import com.evradex.io.sensor.SensorData;

public class AmbientLightSensor extends SensorData{

	@Override
	public double[] getValues() {
		return null;
	}

}
