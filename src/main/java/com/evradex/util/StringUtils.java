package com.evradex.util;

/**
 * String helpers.
 */
public class StringUtils {

	/**
	 * Formats with java.util.Formatter syntax (%s, %1$d, ...).
	 */
	public static String format(String format, Object... args) {
		return String.format(format, args);
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Returns "" for null.
	 */
	public static String neverNull(String s) {
		return s != null ? s : "";
	}

	/**
	 * Returns null for null or "", so an empty value reads as no value.
	 */
	public static String neverEmpty(String s) {
		return isNullOrEmpty(s) ? null : s;
	}

	/**
	 * Replaces every occurrence of the literal text from; null in gives null out, a null
	 * replacement removes it (e.g. a zone-flow screen's region name).
	 */
	public static String replace(String s, String from, String to) {
		return s != null ? s.replace(from, to != null ? to : "") : null;
	}

	/**
	 * Replaces every match of the regular expression; null in gives null out.
	 */
	public static String replaceAll(String s, String regex, String replacement) {
		return s != null ? s.replaceAll(regex, replacement) : null;
	}

	/**
	 * Splits around matches of the separator, which is a regular expression (e.g. "\\|").
	 */
	public static String[] split(String s, String separator) {
		return s.split(separator);
	}
}
