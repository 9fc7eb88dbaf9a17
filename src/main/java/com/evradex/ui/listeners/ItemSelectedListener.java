/*
 * Callback receiving a selected index together with its string value.
 */
package com.evradex.ui.listeners;

public interface ItemSelectedListener {

	void onItemSelected(int selection, String value);

}
