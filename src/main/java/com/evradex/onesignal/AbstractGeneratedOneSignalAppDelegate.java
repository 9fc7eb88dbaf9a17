/*
 * Application delegate whose started and navigated-to hooks are overridden with empty bodies;
 * OneSignalAppDelegate inherits both unchanged.
 */
package com.evradex.onesignal;

import com.evradex.app.Application;
import com.evradex.platform.ApplicationDelegate;

public abstract class AbstractGeneratedOneSignalAppDelegate extends ApplicationDelegate {

	@Override
	public void onApplicationStarted(Application application, Object lastOpenedNavigatorState) {
	}

	@Override
	public void onApplicationNavigatedTo(Application application, Object intent) {
	}

}
