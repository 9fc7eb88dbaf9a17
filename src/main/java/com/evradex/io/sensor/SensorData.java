/*
 * Base for readings; subclasses return sample values as a double array.
 */
package com.evradex.io.sensor;

public abstract class SensorData{
	
	public abstract double[] getValues();
	
}
