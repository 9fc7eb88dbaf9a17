/*
 * Abstract base for sensor wrappers. It fixes the sampling-period and sensor-type codes, declares
 * the start/stop/listener contract, and maps period codes to Android delay constants for
 * subclasses.
 */
package com.evradex.io.sensor;

public abstract class Sensor{
	
	// Sampling periods constants
	
	public static final int PERIOD_FASTEST = -4;
	public static final int PERIOD_GAME = -3;
	public static final int PERIOD_NORMAL = -2;
	public static final int PERIOD_LOW = -1;
	
	// Sensor types constants
	
	public static final int TYPE_ACCELEROMETER = 1;
	public static final int TYPE_COMPASS = 3;
	public static final int TYPE_AMBIENT_LIGHT = 2;
	public static final int TYPE_MOTION  = 6;
	/**
	 * The accelerometer and gyroscope wrappers pass these codes straight to Android
	 * getDefaultSensor as type values.
	 */
	public static final int TYPE_GYROSCOPE = 4;
	public static final int TYPE_MAGNETOMETER = 5;
	
	
	
	public abstract void start(int samplingPeriod);
	public abstract void stop();
	public abstract boolean isActive();
	public abstract void setListener(SensorListener listener);
	public abstract int getType();
	
	/**
	 * PERIOD_NORMAL (-2) yields SENSOR_DELAY_UI and PERIOD_LOW (-1) yields SENSOR_DELAY_NORMAL.
	 * Any other value, such as 0, falls back to SENSOR_DELAY_UI.
	 */
	public int toAndroidPeriod(int period){
		switch (period) {
		case PERIOD_FASTEST:
			return android.hardware.SensorManager.SENSOR_DELAY_FASTEST;
		case PERIOD_GAME:
			return android.hardware.SensorManager.SENSOR_DELAY_GAME;
		case PERIOD_NORMAL:
			return android.hardware.SensorManager.SENSOR_DELAY_UI;
		case PERIOD_LOW:
			return android.hardware.SensorManager.SENSOR_DELAY_NORMAL;
		default:
			return android.hardware.SensorManager.SENSOR_DELAY_UI;
		}
	}

	protected Sensor(){
		
	}
	
	
}
