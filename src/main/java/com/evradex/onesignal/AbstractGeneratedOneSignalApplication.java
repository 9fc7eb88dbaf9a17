/*
 * Application base that overrides onStart with an empty body; OneSignalApplication overrides it
 * again.
 */
package com.evradex.onesignal;

import com.evradex.app.Application;
import com.evradex.app.Controller;

public abstract class AbstractGeneratedOneSignalApplication extends Application {
	
	@Override
	protected void onStart(Controller controller) {
	}

}
