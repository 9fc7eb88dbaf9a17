package com.evradex.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.evradex.app.Application;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * This class is wrapper for user preferences.
 */
public final class Preferences {
	/**
	 * Holds one wrapper per file name, so unsaved edits made through one getPreferences() call are
	 * seen by later callers using the same name.
	 */
	private static HashMap <String, Preferences> prefs = new HashMap<>();
	
	/**
	 * Every save() writes this marker key, and exists() relies on it to tell a saved file from a
	 * new one. It shares the key space with user keys.
	 */
	private static final String PREF_KEY_EXIST = ("___neomad___.exist");

	private android.content.SharedPreferences androidPrefs;
	private android.content.SharedPreferences.Editor androidPrefEditor;

	private boolean hasChanges = false;
	private boolean exist = false;

	/**
	 * exist reflects the file as it was when this wrapper was built. One editor collects all
	 * pending changes until save() or cancel().
	 */
	private Preferences(android.content.SharedPreferences prefs) {
		androidPrefs = prefs;
		exist = androidPrefs.getBoolean(PREF_KEY_EXIST, false);
		androidPrefEditor = prefs.edit();
	}

	/**
	 * Open and get a Preferences by his name.
	 * 
	 * @param name The name to get file.
	 * @return The new or existing file.
	 */
	public static Preferences getPreferences(String name){
		Context context = Application.getCurrent();
		// Only the first call for a name opens the file. Later calls return the cached wrapper,
		// including its unsaved edits.
		if(!prefs.containsKey(name)) {
			prefs.put(name, new Preferences(context.getSharedPreferences(name, Context.MODE_PRIVATE)));
		}
		
		return prefs.get(name);
	}
	
	/**
	 * Remove a Preferences by his name.
	 * 
	 * @param name The name to get file.
	 */
	public static void removePreferences(String name){
		// This clears the file on disk and drops any cached wrapper, so the next
		// getPreferences() call for this name reads the file afresh.
		Preferences.prefs.remove(name);
		Context context = Application.getCurrent();
		SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		if(prefs != null){
			// commit() writes synchronously; its boolean result is ignored.
			prefs.edit().clear().commit();
		}
	}

	/**
	 * Add a new boolean into this file or replace this name.
	 * It will not be updated if you don't call save().
	 * 
	 * @param name 	The name to access for this boolean.
	 * @param val 	The boolean to add in this file.
	 */
	public void put(String name, boolean val) {
		androidPrefEditor.putBoolean(name, val);
		hasChanges = true;
	}

	/**
	 * Add a new int into this file or replace this name.
	 * It will not be updated if you don't call save().
	 * 
	 * @param name 	The name to access for this int.
	 * @param val 	The int to add in this file.
	 */
	public void put(String name, int val) {
		androidPrefEditor.putInt(name, val);
		hasChanges = true;
	}

	/**
	 * Add a new string into this file or replace this name.
	 * It will not be updated if you don't call save().
	 * 
	 * @param name 	The name to access for this string.
	 * @param val 	The string to add in this file.
	 */
	public void put(String name, String val) {
		androidPrefEditor.putString(name, val);
		hasChanges = true;
	}
	
	/**
	 * Add a new long into this file or replace this name.
	 * It will not be updated if you don't call save().
	 * 
	 * @param name 	The name to access for this long.
	 * @param val 	The long to add in this file.
	 */
	public void put(String name, long val) {
		androidPrefEditor.putLong(name, val);
		hasChanges = true;
	}

	/**
	 * Remove a specific name in this file.
	 * It will not be updated if you don't call save().
	 *
	 * @param name 	Remove an information in this file by his name.
	 */
	public void remove(String name) {
		androidPrefEditor.remove(name);
		hasChanges = true;
	}

	/**
	 * Get a boolean by his name in this file.
	 * If name doesn't exist in this file it will give false.
	 *
	 * @param name The name to access for this boolean file.
	 * @return The boolean.
	 */
	public boolean getBoolean(String name) {
		return androidPrefs.getBoolean(name, false);
	}

	/**
	 * Get a boolean by his name in this file.
	 * If name doesn't exist in this file it will give you default value.
	 *
	 * @param name The name to access for this boolean file.
	 * @param defaultVal The default value if not found.
	 * @return The boolean.
	 */
	public boolean getBoolean(String name, boolean defaultVal) {
		return androidPrefs.getBoolean(name, defaultVal);
	}

	/**
	 * Get a int by his name in this file.
	 * If name doesn't exist in this file it will give 0.
	 *
	 * @param name The name to access for this int file.
	 * @return The int.
	 */
	public int getInt(String name) {
		return androidPrefs.getInt(name, 0);
	}

	/**
	 * Get a int by his name in this file.
	 * If name doesn't exist in this file it will give you default value.
	 *
	 * @param name The name to access for this int file.
	 * @param defaultVal The default value if not found.
	 * @return The int.
	 */
	public int getInt(String name, int defaultVal) {
		return androidPrefs.getInt(name, defaultVal);
	}

	/**
	 * Get a string by his name in this file.
	 * If name doesn't exist in this file it will give null.
	 *
	 * @param name The name to access for this string file.
	 * @return The string.
	 */
	public String getString(String name) {
		return androidPrefs.getString(name, null);
	}

	/**
	 * Get a string by his name in this file.
	 * If name doesn't exist in this file it will give you default value.
	 *
	 * @param name The name to access for this string file.
	 * @param defaultVal The default value if not found.
	 * @return The string.
	 */
	public String getString(String name, String defaultVal) {
		return androidPrefs.getString(name, defaultVal);
	}

	/**
	 * Get a long by his name in this file.
	 * If name doesn't exist in this file it will give 0.
	 *
	 * @param name The name to access for this long file.
	 * @return The long.
	 */
	public long getLong(String name) {
		return androidPrefs.getLong(name, 0L);
	}
	
	/**
	 * Get a long by his name in this file.
	 * If name doesn't exist in this file it will give you default value.
	 *
	 * @param name The name to access for this long file.
	 * @param defaultVal The default value if not found.
	 * @return The long.
	 */
	public long getLong(String name, long defaultVal) {
		return androidPrefs.getLong(name, defaultVal);
	}

	/**
	 * Determinate if name exist in this file.
	 *
	 * @param name The name to search in this file.
	 * @return True if this name exist in this file, false otherwise.
	 */
	public boolean contains(String name) {
		return androidPrefs.contains(name);
	}

	/**
	 * Confirm and save all new information of this file.
	 * This will be update the file and make the getInformation work for the name added in this file.
	 */
	public void save() {
		// The marker is written on every save, even with no pending changes, so saving an
		// untouched wrapper still creates the file.
		androidPrefEditor.putBoolean(PREF_KEY_EXIST, true);
		// The flags change only when commit() reports success. On failure, exist and hasChanges
		// keep their previous values.
		if(androidPrefEditor.commit()) {
			exist = true;
			hasChanges = false;
		}
	}

	/**
	 * Cancel the edit and reset to the start, map will rollback to the last save.
	 */
	public void cancel() {
		// A fresh editor drops the pending edits; the old editor is discarded without a commit.
		androidPrefEditor = androidPrefs.edit();
		hasChanges = false;
	}

	/**
	 * @return whether there are edited information not saved yet.
	 */
	public boolean hasChanges() {
		return hasChanges;
	}

	/**
	 * When you call getPreferences the software will check if Preferences exist.
	 * 
	 * @return if this file exist in the application.
	 */
	public boolean exists() {
		// True after a marker was found at construction or a save() succeeded. A later
		// removePreferences() does not reset it.
		return exist;
	}

	/**
	 * Get a byte array by his name in this file.
	 * If name doesn't exist in this file it will give null.
	 *
	 * @param name The name to access for this byte array.
	 * @return The byte array.
	 */
	public byte[] getByteArray(String name){
		return getByteArray(name, null);
	}
	
	/**
	 * Get a byte array by his name in this file.
	 * If name doesn't exist in this file it will give you default value.
	 *
	 * @param name The name to access for this byte array.
	 * @param defaultVal The default value if not found.
	 * @return The byte array.
	 */
	public byte[] getByteArray(String name, byte[] defaultVal) {
		try{
			// Byte arrays are stored as strings built with the latin-1 charset (ISO-8859-1). Reading
			// must use the same charset to get the written bytes back. Despite the variable name
			// below, no Base64 is involved.
			String defaultValInString = null;
			if(defaultVal != null){
				defaultValInString = new String(defaultVal, "ISO-8859-1");
			}
			// With no stored value and a null default, this gives null. The next line then throws,
			// and the catch returns the null default.
			String storedValue = androidPrefs.getString(name, defaultValInString);
			return storedValue.getBytes("ISO-8859-1");
		}catch(Exception e){
			// Any failure gives defaultVal unchanged. This includes a missing key, a key holding a
			// non-string value, or an unsupported charset name.
			return defaultVal;
		}
	}

	/**
	 * Add a new byte array into this file or replace this name.
	 * It will not be updated if you don't call save().
	 *
	 * @param name The name to access for this byte array.
	 * @param value	The byte array to add in this file.
	 */
	public void put(String name, byte[] value) {
		try {
			// A null value throws NullPointerException from the String constructor, and it is not
			// caught here.
			androidPrefEditor.putString(name, new String(value, "ISO-8859-1"));
		} catch (UnsupportedEncodingException e) {
			// An unsupported charset is rethrown unchecked, keeping only its message.
			throw new RuntimeException(e.getMessage());
		}
		
		hasChanges = true;
	}
}
