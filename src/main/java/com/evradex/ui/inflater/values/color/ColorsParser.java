/*
 * Turns each color tag into a named Color. readTag scans the tag's attributes, converts the value
 * through the context's parseColor, and appends the named result to the ArrayList that
 * newInflatedObject supplies.
 */
package com.evradex.ui.inflater.values.color;

import com.evradex.graphics.Color;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.inflater.XMLParser;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ColorsParser extends XMLParser<List<Color>> {

	@Override
	protected void readTag(ParserContext context, XmlPullParser parser, List<Color> inflatedObject) {

        String name = null;
        Color color = null;

		for (int idx = 0; idx < parser.getAttributeCount(); idx++) {

			String aName = parser.getAttributeName(idx);
			String aValue = parser.getAttributeValue(idx);

			if ("name".equals(aName)) {
                name = aValue;
			}

            if ("value".equals(aName)) {
                color = context.parseColor(aValue);
            }
        }

        // A tag lacking either a name or a value is skipped. If an attribute repeats, its last
        // occurrence wins because the loop overwrites the earlier one.
        if (name != null && color != null) {
            color.setName(name);
            inflatedObject.add(color);
        }
	}

	@Override
	protected List<Color> newInflatedObject() {
		return new ArrayList<Color>();
	}

}
