/*
 * Callback that OneSignal.init invokes with a notification's body and merged data.
 */
package com.evradex.onesignal;

import com.evradex.json.JSONObject;

public interface AbstractGeneratedNotificationOpenHandler {
	
	void notificationOpened(String message, JSONObject additionalData);

}
