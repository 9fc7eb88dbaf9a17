/*
 * Callback receiving the position and the view of a clicked item.
 */
package com.evradex.ui.listeners;

import com.evradex.ui.View;

public interface ItemClickedListener {

	void onItemClicked(int position, View item);

}
