/*
 * Static entry points for push setup, tags, subscription, sound and vibration, posting and
 * location prompts, each with an empty body here. OneSignal declares static methods with the same
 * signatures, which hide these rather than override them, so a call written as
 * AbstractGeneratedOneSignal.sendTag runs the empty body; callers must name OneSignal.
 */
package com.evradex.onesignal;

import com.evradex.json.JSONObject;

import java.util.Collection;

public abstract class AbstractGeneratedOneSignal {
	
	public static void init(String googleProjectNumber, String appID, NotificationOpenHandler handler) { }

	public static void sendTag(String key, String value) { }
	
	public static void sendTags(JSONObject tags) { }

	public static void idsAvailable(IdsAvailableHandler handler) { }

	public static void getTags(GetTagsHandler handler) { }

	public static void deleteTag(String key) { }

	public static void deleteTags(Collection keys) { }
	
	public static void enableVibrate(boolean enable) { }

	public static void enableSound(boolean enable) { }
	
	public static void enableNotificationsWhenActive(boolean enable) { }

	public static void enableInAppAlertNotification(boolean enable) { }

	public static void setSubscription(boolean enable) { }

	public static void postNotification(JSONObject content, PostNotificationResponseHandler postNotificationResponseHandler) { }

	public static void promptLocation() { }

}
