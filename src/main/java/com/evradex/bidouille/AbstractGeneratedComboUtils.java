package com.evradex.bidouille;

/**
 * cancelForceFullScreenComboBoxMode has an empty body, so calling it through ComboUtils does
 * nothing.
 */
public abstract class AbstractGeneratedComboUtils {

	/**
	 * Cancels the mode "force full screen for the combobox".
	 */
	public static void cancelForceFullScreenComboBoxMode() {
	}

}
