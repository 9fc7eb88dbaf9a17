/*
 * Only "true" in any letter case gives true; any other text, or null, gives false.
 */
package com.evradex.ui.inflater.values.bool;

import com.evradex.ui.inflater.values.ValueParser;

public class BooleanParser implements ValueParser<BoolValue>
{
	@Override
	public BoolValue parse(String value)
	{
		return new BoolValue("", Boolean.parseBoolean(value));
	}
}
