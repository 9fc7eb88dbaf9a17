package com.evradex.ui.inflater.values.integer;

import com.evradex.ui.inflater.NamedValue;

/**
 * A named integer of integers.xml. Literal values carry an empty name.
 */
public class IntegerValue implements NamedValue {

	private final String name;
	private final int value;

	public IntegerValue(String name, int value) {
		this.name = name;
		this.value = value;
	}

	@Override
	public String getName() {
		return name;
	}

	public int getValue() {
		return value;
	}
}
