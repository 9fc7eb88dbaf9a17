package com.evradex.ui.inflater.values.bool;

import com.evradex.ui.inflater.NamedValue;

/**
 * A named boolean of bools.xml. Literal values carry an empty name.
 */
public class BoolValue implements NamedValue
{
	private final String name;
	private final boolean value;

	public BoolValue(String name, boolean value)
	{
		this.name = name;
		this.value = value;
	}

	@Override
	public String getName()
	{
		return name;
	}

	public boolean getValue()
	{
		return value;
	}
}
