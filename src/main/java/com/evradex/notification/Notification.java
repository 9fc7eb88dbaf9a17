package com.evradex.notification;

import org.json.JSONObject;

/**
 * A local notification, kept as the JSON object it was made from so that it travels unchanged
 * through job extras, intent extras and preferences (toString gives the JSON text). Keys: "id"
 * (int, one notification per id), "title", "message", "date" (first firing, epoch milliseconds;
 * absent or past means now), "interval" (repeat period in milliseconds, 0 for once) and "data"
 * (any text for the application).
 */
public class Notification {

	private final JSONObject json;

	public Notification(JSONObject json) {
		this.json = json != null ? json : new JSONObject();
	}

	public int getId() {
		return json.optInt("id");
	}

	public String getTitle() {
		return json.optString("title");
	}

	public String getMessage() {
		return json.optString("message");
	}

	public long getDate() {
		return json.optLong("date");
	}

	public long getInterval() {
		return json.optLong("interval");
	}

	public String getData() {
		return json.optString("data");
	}

	@Override
	public String toString() {
		return json.toString();
	}

}
