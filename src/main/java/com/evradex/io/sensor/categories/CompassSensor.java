/*
 * Sensor whose operations do nothing. start and stop have no effect, isActive is false, and
 * getType returns 0, which matches none of the TYPE_ codes.
 */
package com.evradex.io.sensor.categories;

import com.evradex.io.sensor.Sensor;
import com.evradex.io.sensor.SensorListener;

public class CompassSensor extends Sensor {

	public CompassSensor(){
		super();
		
	}

	@Override
	public void start(int samplingPeriod) {
	}

	@Override
	public void stop() {
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void setListener(SensorListener listener) {
	}

	@Override
	public int getType() {
		return 0;
	}

}
