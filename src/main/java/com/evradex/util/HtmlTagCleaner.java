package com.evradex.util;

import java.util.regex.Pattern;

/**
 * Removes HTML tags from a text before it is rendered. Tag names match without regard to case;
 * null in gives null out.
 */
public class HtmlTagCleaner {

	/**
	 * Removes the opening and closing tags, keeping what they enclose.
	 */
	public static String removeTag(String html, String tag) {
		if (html == null)
			return null;
		return Pattern.compile("</?" + Pattern.quote(tag) + "(\\s[^>]*)?/?>", Pattern.CASE_INSENSITIVE)
				.matcher(html).replaceAll("");
	}

	/**
	 * Removes the tags together with what they enclose.
	 */
	public static String removeTagAndContent(String html, String tag) {
		if (html == null)
			return null;
		String name = Pattern.quote(tag);
		return Pattern.compile("<" + name + "(\\s[^>]*)?>.*?</" + name + "\\s*>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL)
				.matcher(html).replaceAll("");
	}
}
