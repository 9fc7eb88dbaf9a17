package com.evradex.ui;

import android.view.inputmethod.EditorInfo;

/**
 * Values are Android EditorInfo IME action codes. The default maps to Done.
 */
public interface ReturnKeyType {

	/**
	 * Return key type is default button style
	 */
	public static final int RETURN_KEY_DEFAULT = EditorInfo.IME_ACTION_DONE;

	/**
	 * Return key type is search button style
	 */
	public static final int RETURN_KEY_SEARCH = EditorInfo.IME_ACTION_SEARCH;
}
