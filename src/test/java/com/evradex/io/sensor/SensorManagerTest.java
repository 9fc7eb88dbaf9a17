/*
 * Drives the sensor wrapper against Robolectric's sensor shadow. Sensors added to the platform
 * manager become available through the wrapper. A started sensor registers itself as the platform
 * listener, and platform events reach the user listener as double arrays. Stopping the sensor
 * unregisters it. The wrapper's private platform manager is read by reflection so that the test
 * adds hardware to the same instance the wrapper queries.
 */
package com.evradex.io.sensor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.evradex.io.sensor.categories.AccelerometerSensor;
import com.evradex.io.sensor.categories.MagnetometerSensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SensorManagerTest {

    @Test
    public void listenerGetsThePlatformValues() {
        SensorManager manager = SensorManager.getDefault();
        // the framework keeps the platform manager of the first application that asked for it
        ShadowSensorManager platform = shadowOf((android.hardware.SensorManager) ReflectionHelpers.getField(manager, "androidSensorManager"));
        // Before any sensor is added to the shadow, the wrapper reports no gyroscope and no
        // accelerometer support.
        assertNull(manager.getGyroscope());
        assertFalse(manager.isAccelerometerSupported());

        android.hardware.Sensor hardware = ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        platform.addSensor(hardware);
        platform.addSensor(ShadowSensor.newInstance(android.hardware.Sensor.TYPE_MAGNETIC_FIELD));
        MagnetometerSensor magnetometer = manager.getMagnetometer();
        assertEquals(Sensor.TYPE_MAGNETOMETER, magnetometer.getType());
        AccelerometerSensor accelerometer = manager.getAccelerometer();
        // Repeated lookups return the same accelerometer object, so the listener and start state
        // set below belong to the one instance the manager hands out.
        assertSame(accelerometer, manager.getAccelerometer());
        List<double[]> values = new ArrayList<>();
        accelerometer.setListener((source, data) -> values.add(data.getValues()));
        accelerometer.start(Sensor.PERIOD_GAME);
        assertTrue(accelerometer.isActive());
        // The wrapper object itself is the platform listener, registered for the hardware sensor
        // added above.
        assertTrue(platform.hasListener(accelerometer, hardware));

        platform.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(hardware).setValues(new float[] {1, -2, 9.5f}).setTimestamp(1).build());
        // The float values 1, -2 and 9.5 arrive widened to doubles; all three are exact in float,
        // so they compare equal well within the 1e-6 tolerance.
        assertArrayEquals(new double[] {1, -2, 9.5}, values.get(0), 1e-6);

        accelerometer.stop();
        assertFalse(accelerometer.isActive());
        // After stop, the wrapper is no longer registered with the platform for any sensor.
        assertFalse(platform.hasListener(accelerometer));
    }
}
