package com.evradex.onesignal;

import com.evradex.json.JSONObject;

public interface AbstractGeneratedPostNotificationResponseHandler {

	/**
	 * Each callback receives the SDK response converted to a com.evradex JSONObject.
	 */
	public void onSuccess(JSONObject response);
	
	public void onFailure(JSONObject response);
	
}
