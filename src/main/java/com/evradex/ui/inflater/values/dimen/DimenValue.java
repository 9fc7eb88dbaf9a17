package com.evradex.ui.inflater.values.dimen;

import com.evradex.ui.inflater.NamedValue;

/**
 * A named dimension of dimens.xml, in density pixels. Literal values carry an empty name.
 */
public class DimenValue implements NamedValue {

	private final String name;
	private final int value;

	public DimenValue(String name, int value) {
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
