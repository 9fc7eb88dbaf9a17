/*
 * Base tracker API whose methods all throw a RuntimeException; GATracker overrides the instance
 * methods and hides the static getTracker with its own.
 */
package com.evradex.googleanalytics;

public abstract class AbstractGeneratedGATracker
{
	public static synchronized GATracker getTracker(String analyticsTrackID)
	{
		throw new RuntimeException("Not implemented");
	}
	
	public void trackEvent(GAEvent event)
	{
		throw new RuntimeException("Not implemented");
	}
	
	public void trackPageView(GAPageView pageView)
	{
		throw new RuntimeException("Not implemented");
	}

	public void startSession()
	{
		throw new RuntimeException("Not implemented");
	}
}
