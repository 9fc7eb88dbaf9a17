/*
 * Checks that the Vibrator wrapper passes availability, duration, start and stop through to the
 * platform vibrator, whose Robolectric shadow records what it was asked to do. The platform
 * instance is read from the wrapper's private vibrator field, so the shadow being watched is the
 * one actually called.
 */
package com.evradex.io;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VibratorTest {

    @Test
    public void vibratesForTheDurationAndStops() {
        Vibrator vibrator = Vibrator.getVibrator();
        // the framework keeps the platform vibrator of the first application that asked for it
        ShadowVibrator platform = shadowOf((android.os.Vibrator) ReflectionHelpers.getField(vibrator, "vibrator"));
        platform.setHasVibrator(true);
        // hasVibrator follows the platform's answer, as the false after the change at the end
        // shows.
        assertTrue(vibrator.hasVibrator());
        // setDuration returns the wrapper, so the start chains on it, and the 200 ms reach the
        // platform call unchanged.
        vibrator.setDuration(200).startVibration();
        assertTrue(platform.isVibrating());
        assertEquals(200, platform.getMilliseconds());
        vibrator.stopVibration();
        // Stopping cancels the platform vibration.
        assertTrue(platform.isCancelled());
        platform.setHasVibrator(false);
        assertFalse(vibrator.hasVibrator());
    }
}
