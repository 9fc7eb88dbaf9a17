/*
 * Turns text into an int flag set built from registered mask strings.
 */
package com.evradex.ui.inflater.values;

import java.util.HashMap;
import java.util.Map;

public class BitMaskParser implements ValueParser<Integer>
{
	private Map<String, Integer> masks = new HashMap<>();

	static boolean containsAnchor(String value, String mask)
	{
		// Matches substrings anywhere in the text. With "left"→1 and "right"→2, the text
		// "left|right" gives 3, and no match gives 0 rather than null.
		return value.indexOf(mask) != -1;
	}

	@Override
	public Integer parse(String text)
	{
		int bitMask = 0;

		for (String mask : masks.keySet())
			if (containsAnchor(text, mask))
				bitMask |= masks.get(mask);
		return bitMask;
	}

	public BitMaskParser putMask(String mask, int value)
	{
		masks.put(mask, value);
		return this;
	}
}
