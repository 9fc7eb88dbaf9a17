package com.evradex.json;

/**
 * Thrown when a JSON text can't be read or a value is missing or of the wrong type.
 */
public class JSONException extends Exception {

	private static final long serialVersionUID = 1L;

	public JSONException(String message) {
		super(message);
	}

	public JSONException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
