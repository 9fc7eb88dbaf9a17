/*
 * Sends analytics events for screen displays, favourites, shares and region changes through one
 * static tracker, created when the single instance is first made. Each trace method builds its
 * event with newGAEvent. That method turns the integer category into its decimal string, logs the
 * fields and fixes the value at 1.
 */
package com.evradex.googleanalytics;

import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Region;

public final class GAEventManager
{
	// Action
	private static final String SCREEN_DISPLAYED_ACTION = "ScreenDisplayed";
	private static final String FAVOURITE_ACTION = "Favourite";
	private static final String SHARE_EMAIL_ACTION = "ShareEmail";
	private static final String SHARE_FABOOK_ACTION = "ShareFacebook";
	private static final String SHARE_TWITTER_ACTION = "ShareTwitter";
	private static final String CHANGE_CROUS_ACTION = "ChangeCrous";
	
	// Default
	private static final String DEFAULT_STRING = "";
	private static final Integer DEFAULT_NUMBER = 1;
	
	private static GATracker tracker;
	
	private static GAEventManager instance = null;
	
	private GAEventManager()
	{
		tracker = GATracker.getTracker("UA-00000000-0");
	}
	
	/**
	 * Creates the instance on first call. Its constructor is also what assigns the static tracker.
	 */
	public static GAEventManager getInstance()
	{
		if(instance == null)
			instance = new GAEventManager();
		
		return instance;
	}
	
	public void startSession()
	{
		tracker.startSession();
	}

	public void traceScreenDisplayed(int category, String label)
	{
		tracker.trackEvent(newGAEvent(category, SCREEN_DISPLAYED_ACTION, label));
	}
	
	public void traceFavourite(int category, String label)
	{
		tracker.trackEvent(newGAEvent(category, FAVOURITE_ACTION, label));
	}
	
	public void traceShareEmail(int category, String label)
	{
		tracker.trackEvent(newGAEvent(category, SHARE_EMAIL_ACTION, label));
	}
	
	public void traceShareFacebook(int category, String label)
	{
		tracker.trackEvent(newGAEvent(category, SHARE_FABOOK_ACTION, label));
	}
	
	public void traceShareTwitter(int category, String label)
	{
		tracker.trackEvent(newGAEvent(category, SHARE_TWITTER_ACTION, DEFAULT_STRING));
	}
	
	public void traceChangeCrous(Region region)
	{
		// The region id becomes the category and the region name the label, so region must not be
		// null.
		tracker.trackEvent(newGAEvent(region.getId(), CHANGE_CROUS_ACTION, region.getName()));
	}
	
	private GAEvent newGAEvent(int category, String action, String label)
	{
		Log.info("Category = " + category + ", Action = " + action + ", Label = " + label);
		// Example: category 3, action Favourite and label Menu yield an event with category "3",
		// that action and label, and value 1.
		return new GAEvent(String.valueOf(category), action, label, DEFAULT_NUMBER);
	}
}
