/*
 * Single entry point to device sensors, built around the Android sensor service taken from the
 * application context. For accelerometer, gyroscope and magnetometer, the getters create one
 * wrapper per supported sensor, cache it and hand the same object back later. Ambient light,
 * compass and motion always report unsupported and return null.
 */
package com.evradex.io.sensor;

import android.content.Context;

import com.evradex.app.Application;
import com.evradex.io.sensor.categories.AccelerometerSensor;
import com.evradex.io.sensor.categories.AmbientLightSensor;
import com.evradex.io.sensor.categories.CompassSensor;
import com.evradex.io.sensor.categories.GyroscopeSensor;
import com.evradex.io.sensor.categories.MagnetometerSensor;
import com.evradex.io.sensor.categories.MotionSensor;

public class SensorManager {

	
	private android.hardware.SensorManager androidSensorManager;
	private static SensorManager defaultInstance;
	
	private AccelerometerSensor accelerometer;
	private GyroscopeSensor gyroscope;
	private MagnetometerSensor magnetometer;
	
	private SensorManager(android.hardware.SensorManager sensorManager){
		this.androidSensorManager = sensorManager;
	}

	/**
	 * Lazily creates the single instance from the application's sensor service, so
	 * Application.getCurrent must already be usable. Sensor wrappers call this in their
	 * constructors and receive this same instance, because it is assigned before any getter can
	 * construct them.
	 */
	public static SensorManager getDefault(){
		if(defaultInstance==null){
			android.hardware.SensorManager androidSensorManager = (android.hardware.SensorManager)Application.getCurrent().getSystemService(Context.SENSOR_SERVICE);
			defaultInstance = new SensorManager(androidSensorManager);
		}
		return defaultInstance;
	}
	
	public AmbientLightSensor getAmbientLightSensor() {
		return null;
	}
	
	public boolean isAmbientLightSupported() {
		return false;
	}
	
	/**
	 * Builds the wrapper at most once and caches it. When the hardware is absent it returns null
	 * and caches nothing, so each later call checks support again.
	 */
	public AccelerometerSensor getAccelerometer() {
		if(accelerometer==null){
			if(!isAccelerometerSupported()){
				return null;
			}
			accelerometer = new AccelerometerSensor(androidSensorManager);
		}
		
		return accelerometer;
	}

	public boolean isAccelerometerSupported() {
		// Support means Android reports a default sensor for the type code; a null answer means
		// unsupported.
		return androidSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!=null;
	}

	public CompassSensor getCompass() {
		return null;
	}

	public boolean isCompassSupported() {
		return false;
	}

	public MotionSensor getMotionSensor() {
		return null;
	}

	public boolean isMotionSupported() {
		return false;
	}

	public GyroscopeSensor getGyroscope() {
		if(gyroscope==null){
			if(!isGyroscopeSupported()){
				return null;
			}
			gyroscope = new GyroscopeSensor(androidSensorManager);
		}
		return gyroscope;
	}

	public boolean isGyroscopeSupported() {
		return androidSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)!=null;
	}

	public MagnetometerSensor getMagnetometer() {
		if(magnetometer==null){
			if(!isMagnetometerSupported()){
				return null;
			}
			magnetometer = new MagnetometerSensor(androidSensorManager);
		}
		return magnetometer;
	}

	public boolean isMagnetometerSupported() {
		// Uses Android's magnetic-field type constant directly rather than a library type code.
		return androidSensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_MAGNETIC_FIELD)!=null;
	}

}
