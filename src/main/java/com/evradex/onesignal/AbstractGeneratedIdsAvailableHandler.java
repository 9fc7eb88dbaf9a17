/*
 * Callback that OneSignal.idsAvailable invokes with the SDK's user and registration ids.
 */
package com.evradex.onesignal;

public interface AbstractGeneratedIdsAvailableHandler {

	void idsAvailable(String userId, String registrationId);
	
}
