/*
 * Wraps a Google Analytics tracker. It turns GAEvent and GAPageView objects into hits sent through
 * the native tracker, and it can send a session-start event.
 */
package com.evradex.googleanalytics;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.evradex.app.Application;
import com.evradex.platform.SpecificUtils;

public class GATracker extends AbstractGeneratedGATracker
{
	private Tracker nativeTracker;
	
	private GATracker(Tracker tracker)
	{
		this.nativeTracker = tracker;
	}
	
	/**
	 * Each call creates a new native tracker for the given ID, using the platform application
	 * derived from the current Application.
	 */
	public static synchronized GATracker getTracker(String analyticsTrackID)
	{
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(SpecificUtils.getSpecificApplication(Application.getCurrent()));
		analytics.getLogger().setLogLevel(0);
		return new GATracker(analytics.newTracker(analyticsTrackID));
	}

	@Override
	public void trackEvent(GAEvent event)
	{
		HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder().
				setCategory(event.getCategory()).
				setAction(event.getAction()).
				setLabel(event.getLabel());
		// the value is optional and only sent when present
		if(event.getValue() != null)
			builder.setValue(event.getValue().longValue());
		nativeTracker.send(builder.build());
	}

	@Override
	public void trackPageView(GAPageView pageView)
	{
		// Only the URI is sent, as the screen name for the screen-view hit; the title is not used.
		nativeTracker.setScreenName(pageView.getUri());
		nativeTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@Override
	public void startSession()
	{
		// Sends a UX appstart event with value 0 and no label, marked as starting a new session.
		nativeTracker.send(new HitBuilders.EventBuilder()
				.setCategory("UX")
				.setAction("appstart")
				.setLabel(null)
				.setValue(0)
				.setNewSession()
				.setNewSession().build());
	}
}
