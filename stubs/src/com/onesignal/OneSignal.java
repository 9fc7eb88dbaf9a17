// Stand-in for com.onesignal.OneSignal 3.x: the served com.onesignal:OneSignal:3.16.1 matches these calls but can't load here (it needs pre-androidx support classes).
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Iterator;

/**
 * No push service is reached: tags are kept on the device, ids and posts answer as without a network.
 * A notification reaches the app's handlers through {@link #deliver}.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public interface PostNotificationResponseHandler {
        void onSuccess(JSONObject response);

        void onFailure(JSONObject response);
    }

    private static SharedPreferences prefs;
    private static JSONObject tags = new JSONObject();
    private static NotificationOpenedHandler openedHandler;
    private static NotificationReceivedHandler receivedHandler;
    static OSInFocusDisplayOption inFocusDisplaying = OSInFocusDisplayOption.InAppAlert;
    static boolean vibrate = true, sound = true, subscribed = true;

    public static synchronized void init(Context context, String googleProjectNumber, String oneSignalAppId,
                                         NotificationOpenedHandler opened, NotificationReceivedHandler received) {
        // The project number and app id are ignored, and no device is registered with the push
        // service.
        openedHandler = opened;
        receivedHandler = received;
        prefs = context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
        try {
            JSONObject stored = new JSONObject(prefs.getString("tags", "{}"));
            for (Iterator<String> keys = tags.keys(); keys.hasNext(); ) {
                String key = keys.next();
                stored.put(key, tags.get(key));
            }
            tags = stored;
        } catch (JSONException e) {
            tags = new JSONObject();
        }
        saveTags();
    }

    /** What the push service does with a notification: the received handler, or the opened one once tapped. */
    public static void deliver(OSNotification notification, boolean opened) {
        // Handlers are called whatever setSubscription, enableSound or enableVibrate last set,
        // while in the library a device unsubscribed through setSubscription(false) gets no
        // notifications.
        if (opened && openedHandler != null) {
            OSNotificationOpenResult result = new OSNotificationOpenResult();
            result.notification = notification;
            openedHandler.notificationOpened(result);
        } else if (!opened && receivedHandler != null) {
            receivedHandler.notificationReceived(notification);
        }
    }

    public static void setInFocusDisplaying(OSInFocusDisplayOption option) {
        inFocusDisplaying = option;
    }

    public static synchronized void sendTag(String key, String value) {
        putTag(key, value);
        saveTags();
    }

    public static synchronized void sendTags(JSONObject values) {
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            putTag(key, values.optString(key));
        }
        saveTags();
    }

    /** Null when no tag is kept. */
    public static void getTags(GetTagsHandler handler) {
        JSONObject copy;
        synchronized (OneSignal.class) {
            try {
                copy = tags.length() == 0 ? null : new JSONObject(tags.toString());
            } catch (JSONException e) {
                copy = null;
            }
        }
        // The handler runs at once on the caller's thread, where the library answers later from a
        // background thread after asking its server.
        handler.tagsAvailable(copy);
    }

    public static synchronized void deleteTag(String key) {
        tags.remove(key);
        saveTags();
    }

    public static synchronized void deleteTags(Collection<String> keys) {
        for (String key : keys)
            tags.remove(key);
        saveTags();
    }

    /** Without a network the device never got a user id nor a push token. */
    public static void idsAvailable(IdsAvailableHandler handler) {
        handler.idsAvailable(null, null);
    }

    public static void enableVibrate(boolean enable) {
        vibrate = enable;
    }

    public static void enableSound(boolean enable) {
        sound = enable;
    }

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }

    public static void postNotification(JSONObject notification, PostNotificationResponseHandler handler) {
        if (handler == null)
            return;
        JSONObject response = new JSONObject();
        try {
            response.put("error", "no network");
        } catch (JSONException ignored) {
        }
        handler.onFailure(response);
    }

    /** The location is only shared with the push service, which isn't here. */
    public static void promptLocation() {
    }

    private static void putTag(String key, String value) {
        try {
            if (value == null || value.isEmpty())
                tags.remove(key);
            else
                tags.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void saveTags() {
        if (prefs != null)
            prefs.edit().putString("tags", tags.toString()).apply();
    }
}
