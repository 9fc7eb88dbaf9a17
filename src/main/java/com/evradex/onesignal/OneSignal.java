/*
 * Static facade over the OneSignal Android SDK that the app calls in place of the SDK. init hands
 * the current Application and the notification callbacks to the SDK, and the tag, subscription and
 * display calls delegate straight to the SDK. Callback wrappers convert SDK results to com.evradex
 * JSON before calling the app's handler. When a conversion fails, the error is printed or logged
 * and the handler is not called.
 */
package com.evradex.onesignal;

import com.evradex.app.Application;
import com.evradex.json.JSONException;
import com.evradex.util.Log;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;

import java.io.UnsupportedEncodingException;
import java.util.Collection;

import org.json.JSONObject;

/**
 * Bridges com.evradex JSON types and handlers to the OneSignal Android SDK. JSON is converted
 * between the two libraries by reparsing its string form.
 */
public class OneSignal extends AbstractGeneratedOneSignal {
	
	/**
	 * Both the opened and the received SDK callbacks feed handleNotification, so the app's handler
	 * fires when a notification arrives as well as when it is opened.
	 */
	public static void init(String googleProjectNumber, String appID, final NotificationOpenHandler notificationOpenHandler) {
		com.onesignal.OneSignal.init(Application.getCurrent(), googleProjectNumber, appID, new com.onesignal.OneSignal.NotificationOpenedHandler() {
			@Override
			public void notificationOpened(OSNotificationOpenResult osNotificationOpenResult) {
				handleNotification(osNotificationOpenResult.notification, notificationOpenHandler);
			}
		}, new com.onesignal.OneSignal.NotificationReceivedHandler() {
			@Override
			public void notificationReceived(OSNotification osNotification) {
				handleNotification(osNotification, notificationOpenHandler);
			}
		});
		// Starts with in-focus display set to None, so the SDK shows nothing while the app is in
		// front; the two enable methods below change this.
		com.onesignal.OneSignal.setInFocusDisplaying(com.onesignal.OneSignal.OSInFocusDisplayOption.None);
	}

	private static void handleNotification(OSNotification notification, NotificationOpenHandler notificationOpenHandler) {
		try {
			OSNotificationPayload payload = notification.payload;
			// When additional data exists, title and sound are written into that same SDK object,
			// replacing any keys of those names; e.g. data {"id":5} with title "Hi" reaches the
			// handler as {"id":5,"title":"Hi"}.
			JSONObject content = notification.payload.additionalData != null ? payload.additionalData : new JSONObject();
			if (payload.title != null) content.put("title", payload.title);
			if (payload.sound != null) content.put("sound", payload.sound);
			
			// If either JSON step throws, the stack trace is printed and the handler is not called
			// for this notification.
			notificationOpenHandler.notificationOpened(payload.body, new com.evradex.json.JSONObject(content.toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendTag(String key, String value) {
		com.onesignal.OneSignal.sendTag(key, value);
	}
	
	public static void sendTags(com.evradex.json.JSONObject tags) {
		try {
			// An unparsable tag object is printed and nothing is sent.
			com.onesignal.OneSignal.sendTags(new JSONObject(tags.toString()));
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	public static void idsAvailable(final IdsAvailableHandler handler) {
		com.onesignal.OneSignal.idsAvailable(new com.onesignal.OneSignal.IdsAvailableHandler() {
			@Override
			public void idsAvailable(String userId, String registrationId) {
				handler.idsAvailable(userId, registrationId);
			}
		});
	}

	public static void getTags(final GetTagsHandler handler) {
		com.onesignal.OneSignal.getTags(new com.onesignal.OneSignal.GetTagsHandler() {
			@Override
			public void tagsAvailable(JSONObject jsonObject) {
				try {
					// A null tag object from the SDK reaches the handler as null rather than
					// failing conversion.
					handler.tagsAvailable(jsonObject == null ? null : new com.evradex.json.JSONObject(jsonObject.toString()));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void deleteTag(String key) {
		com.onesignal.OneSignal.deleteTag(key);
	}

	public static void deleteTags(Collection keys) {
		com.onesignal.OneSignal.deleteTags(keys);
	}

	public static void enableVibrate(boolean enable) {
		com.onesignal.OneSignal.enableVibrate(enable);
	}

	public static void enableSound(boolean enable) {
		com.onesignal.OneSignal.enableSound(enable);
	}
	
	/**
	 * This and enableInAppAlertNotification write the same in-focus setting, so the last call wins
	 * and false from either turns display off entirely.
	 */
	public static void enableNotificationsWhenActive(boolean enable) {
		com.onesignal.OneSignal.setInFocusDisplaying(enable ? com.onesignal.OneSignal.OSInFocusDisplayOption.Notification : com.onesignal.OneSignal.OSInFocusDisplayOption.None);
	}

	public static void enableInAppAlertNotification(boolean enable) {
		com.onesignal.OneSignal.setInFocusDisplaying(enable ? com.onesignal.OneSignal.OSInFocusDisplayOption.InAppAlert : com.onesignal.OneSignal.OSInFocusDisplayOption.None);
	}

	public static void setSubscription(boolean enable) {
		com.onesignal.OneSignal.setSubscription(enable);
	}

	public static void postNotification(com.evradex.json.JSONObject content, final PostNotificationResponseHandler postNotificationResponseHandler) {
		try {
			// If the content cannot be converted, the error is logged, nothing is posted and
			// neither response callback runs.
			com.onesignal.OneSignal.postNotification(new JSONObject(content.toString()), new com.onesignal.OneSignal.PostNotificationResponseHandler() {
				@Override
				public void onSuccess(JSONObject jsonObject) {
					try {
						// If the response cannot be converted, the error is logged and the app's
						// onSuccess is skipped.
						postNotificationResponseHandler.onSuccess(new com.evradex.json.JSONObject(new String(jsonObject.toString().getBytes("utf-8"))));
					} catch (com.evradex.json.JSONException e) {
						Log.error(e);
					} catch (UnsupportedEncodingException e) {
						Log.error(e);
					}
				}

				@Override
				public void onFailure(JSONObject jsonObject) {
					try {
						// Same conversion and logging as onSuccess, toward onFailure.
						postNotificationResponseHandler.onFailure(new com.evradex.json.JSONObject(new String(jsonObject.toString().getBytes("utf-8"))));
					} catch (com.evradex.json.JSONException e) {
						Log.error(e);
					} catch (UnsupportedEncodingException e) {
						Log.error(e);
					}
				}
			});
		} catch (org.json.JSONException e) {
			Log.error(e);
		}
	}

	public static void promptLocation() {
		com.onesignal.OneSignal.promptLocation();
	}
	
}
