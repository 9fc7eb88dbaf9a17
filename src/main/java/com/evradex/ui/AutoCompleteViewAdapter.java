package com.evradex.ui;

/**
 * Implementations of this interface are responsible for converting a item to
 * View. This is useful if one desires to have an image with text, or different
 * styles in each item
 * 
 */

public interface AutoCompleteViewAdapter<T> {

	/**
	 * existingView lets an implementation reuse a view it returned earlier.
	 */
	public View getView(T item, View existingView);

}
