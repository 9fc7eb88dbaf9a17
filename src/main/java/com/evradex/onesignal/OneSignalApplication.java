/*
 * Concrete application; its onStart override ignores the controller, as its parent's does.
 */
package com.evradex.onesignal;

import com.evradex.app.Controller;

public class OneSignalApplication extends AbstractGeneratedOneSignalApplication {
	
	@Override
	protected void onStart(Controller controller) {
	}

}
