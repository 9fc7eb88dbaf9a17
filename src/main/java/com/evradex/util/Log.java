/*
 * Each method passes its message through String.valueOf, so a null message is logged as the text
 * "null" rather than handed to android.util.Log as null.
 */
package com.evradex.util;

/**
 * Static logging front end over android.util.Log, under one tag.
 */
public class Log {

	private static final String TAG = "App";

	public static void debug(String message) {
		android.util.Log.d(TAG, String.valueOf(message));
	}

	public static void info(String message) {
		android.util.Log.i(TAG, String.valueOf(message));
	}

	public static void warn(String message) {
		android.util.Log.w(TAG, String.valueOf(message));
	}

	public static void error(String message) {
		android.util.Log.e(TAG, String.valueOf(message));
	}

	public static void error(Throwable error) {
		// The throwable's own string serves as the message, and the throwable is passed as well so
		// its stack trace is logged too.
		android.util.Log.e(TAG, String.valueOf(error), error);
	}

	public static void error(String message, Throwable error) {
		android.util.Log.e(TAG, String.valueOf(message), error);
	}
}
