/*
 * Maps exact, case-sensitive labels to int constants and returns null for any unregistered label.
 * putConst overwrites a repeated label and returns this for chaining.
 */
package com.evradex.ui.inflater.values;

import java.util.HashMap;
import java.util.Map;

public class ConstantParser implements ValueParser<Integer>
{
	private Map<String, Integer> consts = new HashMap<>();

	@Override
	public Integer parse(String text)
	{
		return consts.get(text);
	}

	public ConstantParser putConst(String label, int value)
	{
		consts.put(label, value);
		return this;
	}
}
