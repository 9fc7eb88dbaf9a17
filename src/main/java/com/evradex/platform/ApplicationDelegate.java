/*
 * Empty start and navigation callbacks; each takes an application and parameters but does nothing.
 */
package com.evradex.platform;

import com.evradex.app.Application;

public class ApplicationDelegate {
	public void onApplicationStarted(Application application, Object params) {

	}
	
	public void onApplicationNavigatedTo(Application application, Object params) {
	
	}
}
