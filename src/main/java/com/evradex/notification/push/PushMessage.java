/*
 * Parses a push payload into an alert title, alert body, badge, sound and data string. A Bundle is
 * first turned into JSON, nested bundles included. The payload's "notification" object supplies
 * the display fields, localized from string resources and filled with format arguments. The
 * remaining top-level keys become the data string, while the raw payload text is kept unchanged
 * for toString and getPayload.
 */
package com.evradex.notification.push;

import android.os.Bundle;
import android.util.Log;

import com.evradex.app.Application;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage {

	private static final String TAG = "PushMessage";

	public static final String JSON_COLLAPSE_KEY = "collapse_key";
	private static final String JSON_TITLE = "title";
	private static final String JSON_BODY = "body";
	private static final String JSON_TITLE_LOC_KEY = "title_loc_key";
	private static final String JSON_BODY_LOC_KEY = "body_loc_key";
	private static final String JSON_TITLE_LOC_ARGS = "title_loc_args";
	private static final String JSON_BODY_LOC_ARGS = "body_loc_args";
	private static final String JSON_BADGE = "badge";
	private static final String JSON_SOUND = "sound";
	private static final String JSON_NOTIFICATION = "notification";
	private static final String JSON_FROM = "from";

	/**
	 * Top-level keys stripped from the payload before it is exposed as data.
	 */
	private static final List<String> NOT_DATA_JSON_KEY = Arrays.asList(JSON_NOTIFICATION, PushMessage.JSON_COLLAPSE_KEY, JSON_FROM);

	protected String alertAction;
	protected String alertMessage;
	protected int badge;
	protected String sound;
	protected String payload;
	protected String data;

	public PushMessage(Bundle bundle) {
		this(convertBundleToJson(bundle).toString());
	}

	public PushMessage(String payload) {
		this.payload = payload;
		try {
			JSONObject jsonPayload = new JSONObject(this.payload);
			// Without a notification object the display fields keep their defaults: null text,
			// badge 0 and null sound.
			JSONObject notification = jsonPayload.optJSONObject(JSON_NOTIFICATION);
			if (notification != null) {
				alertAction = extractAlertAction(notification);
				alertMessage = extractAlertMessage(notification);
				// optInt and optString give 0 and "" when the key is absent.
				badge = notification.optInt(JSON_BADGE);
				sound = notification.optString(JSON_SOUND);
			}
			// Must run after the display fields are read, because extractData removes the
			// notification object from jsonPayload.
			data = extractData(jsonPayload);
		} catch (JSONException e) {
			// An unparsable payload leaves every field except payload at its default.
			Log.e(TAG, "Error while parsing payload: " + payload);
		}
	}

	private static JSONObject convertBundleToJson(Bundle bundle) {
		JSONObject json = new JSONObject();

		for (String key : bundle.keySet()) {
			try {
				Object value = bundle.get(key);
				// Nested bundles become nested JSON objects and other values are put as they are;
				// a key that cannot be put is logged and skipped.
				if (value instanceof Bundle) {
					value = convertBundleToJson((Bundle) value);
				}
				json.put(key, value);
			} catch (JSONException e) {
				Log.e(TAG, "Cannot parse received key " + key);
			}
		}

		return json;
	}

	/**
	 * Example: {"notification":{...},"from":"x","k":"v"} yields {"k":"v"}.
	 */
	private String extractData(JSONObject payload) {
		for (String key: NOT_DATA_JSON_KEY)
			payload.remove(key);
		return payload.toString();
	}

	private String extractAlertAction(JSONObject notification) {
		return getFormatedMessage(notification, JSON_TITLE_LOC_KEY, JSON_TITLE, JSON_TITLE_LOC_ARGS);
	}

	private String extractAlertMessage(JSONObject notification) {
		return getFormatedMessage(notification, JSON_BODY_LOC_KEY, JSON_BODY, JSON_BODY_LOC_ARGS);
	}

	/**
	 * The loc key comes first: a matching string resource supplies the template, and an unknown
	 * non-empty loc key becomes the text itself. The plain key is used only when the loc key is
	 * missing or empty.
	 */
	private String getFormatedMessage(JSONObject notification, String keyLoc, String key, String keyArgs) {
		String result = "";
		if (notification != null) {
			try {
				result = getLocalizedStringResource(notification.optString(keyLoc));
				if (result.isEmpty())
					result = notification.optString(key);
				JSONArray args = notification.optJSONArray(keyArgs);
				// Example: title "Hi %s" with title_loc_args ["there"] gives "Hi there"; empty
				// text is never formatted.
				if (!result.isEmpty() && args != null) {
					int size = args.length();
					String[] formatArgs = new String[size];
					for (int i = 0; i < size; i++)
						formatArgs[i] = args.getString(i);
					result = String.format(result, (Object[]) formatArgs);
				}
			} catch (JSONException | IllegalFormatException e) {
				Log.e(TAG, "Error while parsing formatted string in notification: " + notification.toString());
			}
		}
		return result;
	}

    public String getAlertAction() {
        return alertAction;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getData() {
        return data;
    }

    public int getBadge() {
        return badge;
    }

    public String getSound() {
        return sound;
    }

    @Override
    public String toString() {
        return payload;
    }

	private String getLocalizedStringResource(String key) {
		if (key == null)
			return null;
		int id;
		Application app = Application.getCurrent();
		id = app.getResources().getIdentifier(key, "string", app.getPackageName());
		// getIdentifier returns 0 when no such string resource exists, including for an empty key,
		// so the key itself is returned.
		return id != 0 ? app.getResources().getText(id).toString() : key;
	}

	public String getPayload() {
		return payload;
	}
}
