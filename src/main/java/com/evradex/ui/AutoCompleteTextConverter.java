package com.evradex.ui;

/**
 * Implementations of this interface are responsible for converting a DataType
 * item to one string
 * 
 * 
 */
public interface AutoCompleteTextConverter<T> {

	/**
	 * The string to display in the AutoCompleteColumn
	 * 
	 * @param item
	 * @return the text for the item
	 */
	public String convertToText(T item);

}
