/*
 * Callback invoked with the view that received a click.
 */
package com.evradex.ui.listeners;

import com.evradex.ui.View;

public interface ClickListener {

	void onClick(View v);

}
