/*
 * Parses a color string by handing it directly to Color.parseColor and returning the result.
 */
package com.evradex.ui.inflater.values.color;

import com.evradex.graphics.Color;
import com.evradex.ui.inflater.values.ValueParser;

public class ColorParser implements ValueParser<Color> {

	@Override
	public Color parse(String value) {
		return Color.parseColor(value);
	}

}
