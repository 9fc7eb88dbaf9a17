package com.evradex.platform;

import com.evradex.ui.View;

/**
 * View object.
 * 
 * Neomad view is a generic object which encapsulate the specific object.
 * Thank to that we can create a generic object and manipulate it without caring about the underlying implementation.
 * 
 * On Android, specific view is android.view.View.
 * 
 * To get this specific object use getUI method (it is not a best practice).
 * 
 * If you want to update position, dimension, colors you must modify the specific object in UI thread.
 */
public abstract class SpecificView extends View {
	
	protected SpecificView() {
		
	}

	/**
	 * getUI() goes through this method, so an override here changes what getUI() returns.
	 */
	protected Object getSpecificView() {
		return androidView;
	}
	
	@Override
	public android.view.View getUI() {
		// Throws ClassCastException if an override of getSpecificView() returns something that is
		// not an Android view.
		return (android.view.View) getSpecificView();
	}
	
	/**
	 * Sets the view.
	 * @param androidView the android view at specific format.
	 * @exception ClassCastException When object can not be cast into android.view.View.
	 */
	protected void setSpecificView(Object androidView) throws ClassCastException {
		// The cast runs before the assignment, so a wrong type leaves the previous view in place.
		// Null passes the cast and clears the view.
		this.androidView = (android.view.View) androidView;
	}
}
