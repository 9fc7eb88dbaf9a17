/*
 * Builds Font objects from font tags. readTag feeds each size, name and style attribute into a
 * fresh SystemFontBuilder, converting size and style through the context, and appends the built
 * Font to the list from newInflatedObject.
 */
package com.evradex.ui.inflater.values.font;

import com.evradex.graphics.Font;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.inflater.XMLParser;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class FontsXMLParser extends XMLParser<List<Font>> {

	@Override
	protected void readTag(ParserContext context, XmlPullParser parser, List<Font> inflatedObject) {

        // A new builder for each tag keeps one tag's attributes from leaking into the next, and
        // any size or style left unset stays 0.
        SystemFontBuilder builder = new SystemFontBuilder();
        String name = null;

		for (int idx = 0; idx < parser.getAttributeCount(); idx++) {

			String aName = parser.getAttributeName(idx);
			String aValue = parser.getAttributeValue(idx);

			if (aName.equals("size")) {
				builder.setSize(context.parseInteger(aValue));
			}

            if ("name".equals(aName)) {
                builder.setName(aValue);
                name = aValue;
            }

			if (aName.equals("style")) {
				builder.setStyle(context.parseFontStyle(aValue));
			}

		}

        // A tag without a name is dropped, even when it gives a size or a style.
        if (name != null) {
            inflatedObject.add(builder.build());
        }

	}

	@Override
	protected List<Font> newInflatedObject() {
		return new ArrayList<Font>();
	}
}
