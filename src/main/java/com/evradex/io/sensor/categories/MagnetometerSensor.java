/*
 * Wraps the Android magnetic-field sensor. It looks the sensor up by Android's TYPE_MAGNETIC_FIELD
 * but reports the library code TYPE_MAGNETOMETER (5) from getType. start registers on a new
 * background HandlerThread, events are turned into MagnetometerData for the listener, and stop
 * unregisters and quits the thread.
 */
package com.evradex.io.sensor.categories;

import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.evradex.io.sensor.Sensor;
import com.evradex.io.sensor.SensorListener;

public class MagnetometerSensor extends Sensor implements SensorEventListener{

	private SensorManager androidSensorManager;
	private com.evradex.io.sensor.SensorManager neomadManager;
	private android.hardware.Sensor androidSensor;
	private HandlerThread backgroundThread;
	private SensorListener listener;

	private boolean active = false;

	public MagnetometerSensor(SensorManager sm){
		super();
		this.androidSensorManager = sm;
		this.androidSensor = androidSensorManager.getDefaultSensor(android.hardware.Sensor.TYPE_MAGNETIC_FIELD);
		this.neomadManager = com.evradex.io.sensor.SensorManager.getDefault();
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public int getType() {
		return Sensor.TYPE_MAGNETOMETER;
	}


	@Override
	public void start(int samplingPeriod) {

		// Without a magnetic-field sensor, start returns after printing a message, leaving the
		// wrapper inactive.
		if(!neomadManager.isMagnetometerSupported()){
			System.out.println("Magnetometer not supported. You cannot perform any acquisitions.");
			return;
		}

		// Stopping an active session first ensures the earlier HandlerThread is quit rather than
		// left running alongside the new one.
		if(active)stop();
		backgroundThread = new HandlerThread("backgroundThread");
		backgroundThread.start();
		Looper backgroundLooper = backgroundThread.getLooper();
		// start(Sensor.PERIOD_LOW) registers with SENSOR_DELAY_NORMAL; unknown codes register with
		// SENSOR_DELAY_UI.
		androidSensorManager.registerListener(this, androidSensor, toAndroidPeriod(samplingPeriod),new Handler(backgroundLooper));
		active = true; 
	}

	@Override
	public void stop() {
		if(!neomadManager.isMagnetometerSupported()){

			System.out.println("Magnetometer not supported.");
			return;
		}
		androidSensorManager.unregisterListener(this);
		if(backgroundThread != null){
			// Quitting the looper ends the background thread; clearing the reference lets a later
			// stop skip this step.
			backgroundThread.getLooper().quit();
			backgroundThread = null;
		}
		active = false;
	}

	@Override
	public void setListener(SensorListener listener) {
		this.listener = listener;

	}

	@Override
	public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		// Each reading is wrapped in a new MagnetometerData on the background thread; readings are
		// discarded while no listener is set.
		if(listener!=null){

			listener.onSensorChanged(this, new MagnetometerData(event));

		}


	}

}
