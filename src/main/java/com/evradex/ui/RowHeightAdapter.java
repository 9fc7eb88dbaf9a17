package com.evradex.ui;

/**
 * Provides the height of each row of a list.
 */

public interface RowHeightAdapter {
	/**
	 * Called with the row's position and the list asking for it.
	 */
	public int getRowHeight(final int position, AbsListView items);
}
