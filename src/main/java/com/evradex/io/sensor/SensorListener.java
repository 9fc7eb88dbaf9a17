/*
 * Receives each new reading together with the sensor that produced it.
 */
package com.evradex.io.sensor;

public interface SensorListener{
	
	public void onSensorChanged(Sensor source, SensorData newData);
	
}
