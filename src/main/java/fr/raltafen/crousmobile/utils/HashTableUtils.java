/*
 * Stores a Hashtable of String keys as text and reads it back: each pair is written as key;value
 * and pairs are joined by ':', so {a=1, b=2} may give 'a;1:b;2'.
 */
package fr.raltafen.crousmobile.utils;

import com.evradex.util.StringUtils;

import java.util.Enumeration;
import java.util.Hashtable;

public final class HashTableUtils {


	private static final String COUPLE_SEPARATOR = ":";
	private static final String VALUE_SEPARATOR = ";";
	
	private HashTableUtils() { }
	
	public static String serialize(Hashtable ht) {
		StringBuffer serial = new StringBuffer();
		Enumeration keys = ht.keys();
		String key;
		while(keys.hasMoreElements()) {
			key = (String) keys.nextElement();
			serial.append(key);
			serial.append(VALUE_SEPARATOR);
			serial.append(ht.get(key));
			serial.append(keys.hasMoreElements() ? COUPLE_SEPARATOR : "");
		}
		return serial.toString();
	}

	/**
	 * Values come back as Strings, and keys or values containing ':' or ';' do not split back into
	 * the same pairs.
	 */
	public static Hashtable deserialize(String str) {
		Hashtable ht = new Hashtable();
		String[] couples = StringUtils.split(str, COUPLE_SEPARATOR);
		for(int i = 0; i < couples.length; i++) {
			String[] pair = StringUtils.split(couples[i], VALUE_SEPARATOR);
			ht.put(pair[0], pair[1]);
		}	
		return ht;
	}

	/**
	 * Existing keys in dest are overwritten; src is left unchanged.
	 */
	public static void addAll(Hashtable src, Hashtable dest) {
		Enumeration keys = src.keys();
		while(keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			dest.put(key, src.get(key));
		}
	}
}
