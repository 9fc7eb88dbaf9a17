/*
 * Parses a plain decimal string into an IntegerValue with an empty name; Integer.parseInt throws
 * NumberFormatException on non-numeric text.
 */
package com.evradex.ui.inflater.values.integer;

import com.evradex.ui.inflater.values.ValueParser;

public class IntegerParser implements ValueParser<IntegerValue> {

	@Override
	public IntegerValue parse(String value) {
		return new IntegerValue("", Integer.parseInt(value));
	}

}
