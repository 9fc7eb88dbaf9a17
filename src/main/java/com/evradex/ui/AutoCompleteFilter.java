package com.evradex.ui;

import java.util.List;

/**
 * Implementations are responsible for filtering out items from a
 * pre-defined (client side) set of data depending on the keyword
 * 
 */
public interface AutoCompleteFilter<T> {

	/**
	 * Returns the items of the client-side data that match keyword.
	 */
	public List<T> find(String keyword);

}
