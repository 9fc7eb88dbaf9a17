/*
 * Lazily created single wrapper around the platform vibrator service. startVibration uses the
 * duration stored by the chainable setDuration, which starts at -1 if never set. hasVibrator asks
 * the platform through reflection.
 */
package com.evradex.io;

import android.app.Service;

import com.evradex.app.Application;

import java.lang.reflect.Method;

public final class Vibrator
{
	private static Vibrator instance;
	private android.os.Vibrator vibrator;
	private long duration = -1;

	private Vibrator()
	{
		vibrator = (android.os.Vibrator) Application.getCurrent().getSystemService(Service.VIBRATOR_SERVICE);
	}

	public static Vibrator getVibrator()
	{
		if (instance == null)
			instance = new Vibrator();

		return instance;
	}

	public Vibrator setDuration(long duration)
	{
		this.duration = duration;
		return this;
	}

	public void startVibration() throws SecurityException
	{
		vibrator.vibrate(duration);
	}

	public void stopVibration()
	{
		vibrator.cancel();
	}

	public boolean hasVibrator()
	{
		boolean hasVibrator = (vibrator != null);
		try
		{
			// The method is looked up by reflection. On any failure, including a missing service,
			// the result is simply whether the service was obtained.
			Method hasVibratorMethod = vibrator.getClass().getMethod("hasVibrator");
			hasVibrator = hasVibrator && ((Boolean) hasVibratorMethod.invoke(vibrator));
		}
		catch (Exception e)
		{
		}
		return hasVibrator;
	}
}
