package com.evradex.json;

/**
 * An ordered sequence of values, backed by the platform's org.json.JSONArray.
 */
public class JSONArray {

	final org.json.JSONArray array;

	JSONArray(org.json.JSONArray array) {
		this.array = array;
	}

	public int length() {
		return array.length();
	}

	/**
	 * Returns null when there is no object at that index.
	 */
	public JSONObject optJSONObject(int index) {
		org.json.JSONObject value = array.optJSONObject(index);
		return value != null ? new JSONObject(value) : null;
	}
}
