package com.evradex.ui;

/**
 * Lets a list ask which of its items accept selection and clicks. If areAllItemsEnabled returns
 * true, isEnabled should be true for every position.
 */
public interface Adapter {

	/**
	 * Indicates whether all the items in this adapter are enabled. If the
	 * value returned by this method changes over time, there is no guarantee
	 * it will take effect.  If true is returned, isEnabled(position) should
	 * return true for every item in the list. If you provide support for list
	 * selection, returning true here will allow items in your adapter respond
	 * to selection events.
	 *
	 * @return True if all items are enabled, false otherwise.
	 */
	public boolean areAllItemsEnabled();
	  
	/**
	 * Returns true if the item at the specified position is not a separator.
	 * (A separator is a non-selectable, non-clickable item).
	 *
	 * @param position Index of the item
	 * @return True if the item is not a separator
	 */
	public boolean isEnabled(int position);
	
}
