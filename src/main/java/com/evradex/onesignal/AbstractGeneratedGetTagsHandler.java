/*
 * Tags callback; OneSignal.getTags passes converted tags, or null for null.
 */
package com.evradex.onesignal;

import com.evradex.json.JSONObject;

public interface AbstractGeneratedGetTagsHandler {

	void tagsAvailable(JSONObject tags);
	
}
