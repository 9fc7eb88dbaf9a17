/*
 * Reads a dimension string by keeping only its digits, so "16dp" becomes 16, and wraps the number
 * in a DimenValue with an empty name.
 */
package com.evradex.ui.inflater.values.dimen;

import com.evradex.ui.inflater.values.ValueParser;

public class DimenParser implements ValueParser<DimenValue> {

	@Override
	public DimenValue parse(String value) {
		// Text with no digits leaves an empty string, which makes Integer.parseInt throw
		// NumberFormatException.
		return new DimenValue("", Integer.parseInt(value.replaceAll("[^0-9]+", "")));
	}

}
