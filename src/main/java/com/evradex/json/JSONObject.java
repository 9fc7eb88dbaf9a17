package com.evradex.json;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * An unordered set of name/value pairs, read from and written to JSON text. The work is done by
 * the platform's org.json.JSONObject; nested objects and arrays come back as com.evradex.json
 * types.
 */
public class JSONObject {

	private final org.json.JSONObject object;

	public JSONObject() {
		this(new org.json.JSONObject());
	}

	public JSONObject(String json) throws JSONException {
		try {
			object = new org.json.JSONObject(json);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	JSONObject(org.json.JSONObject object) {
		this.object = object;
	}

	static Object wrap(Object value) {
		if (value instanceof org.json.JSONObject) {
			return new JSONObject((org.json.JSONObject) value);
		}
		if (value instanceof org.json.JSONArray) {
			return new JSONArray((org.json.JSONArray) value);
		}
		return value;
	}

	/**
	 * Throws if the name is missing.
	 */
	public Object get(String name) throws JSONException {
		try {
			return wrap(object.get(name));
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public boolean has(String name) {
		return object.has(name);
	}

	/**
	 * Enumerates the names (Strings).
	 */
	public Enumeration keys() {
		List<String> names = new ArrayList<String>();
		for (Iterator<String> it = object.keys(); it.hasNext();) {
			names.add(it.next());
		}
		return Collections.enumeration(names);
	}

	public int length() {
		return object.length();
	}

	public boolean optBoolean(String name) {
		return object.optBoolean(name);
	}

	public int optInt(String name) {
		return object.optInt(name);
	}

	/**
	 * Returns "" when the name is missing.
	 */
	public String optString(String name) {
		return object.optString(name);
	}

	public String optString(String name, String fallback) {
		return object.optString(name, fallback);
	}

	public JSONObject optJSONObject(String name) {
		org.json.JSONObject value = object.optJSONObject(name);
		return value != null ? new JSONObject(value) : null;
	}

	public JSONArray optJSONArray(String name) {
		org.json.JSONArray value = object.optJSONArray(name);
		return value != null ? new JSONArray(value) : null;
	}

	/**
	 * Stores a String, number, Boolean, JSONObject or JSONArray; null removes the name.
	 */
	public JSONObject put(String name, Object value) throws JSONException {
		if (value instanceof JSONObject) {
			value = ((JSONObject) value).object;
		} else if (value instanceof JSONArray) {
			value = ((JSONArray) value).array;
		}
		try {
			object.put(name, value);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
		return this;
	}

	/**
	 * Removes the name and returns its value, or null if it had none.
	 */
	public Object remove(String name) {
		return wrap(object.remove(name));
	}

	/**
	 * Returns the object as compact JSON text.
	 */
	@Override
	public String toString() {
		return object.toString();
	}
}
