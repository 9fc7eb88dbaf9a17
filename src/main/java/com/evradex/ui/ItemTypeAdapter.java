/*
 * Adapter that also gives a view type per position and a count of types.
 */
package com.evradex.ui;

public interface ItemTypeAdapter extends Adapter  {
	
	int getItemViewType(int position);
	int getViewTypeCount();


}
