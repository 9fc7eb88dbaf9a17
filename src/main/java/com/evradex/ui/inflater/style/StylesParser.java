package com.evradex.ui.inflater.style;

import com.evradex.ui.Style;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.inflater.XMLParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads a style file: each tag with a "name" and a "value" attribute gives one view property, e.g.
 * &lt;item name="textColor" value="#FF0000"/&gt;. Values are kept as written; Style.apply hands them
 * to the view's _setProperty, which parses them.
 */
public class StylesParser extends XMLParser<Style> {

	@Override
	protected void readTag(ParserContext context, XmlPullParser parser, Style style) {

		String name = null;
		String value = null;

		// If an attribute repeats, the last occurrence wins.
		for (int idx = 0; idx < parser.getAttributeCount(); idx++) {

			String aName = parser.getAttributeName(idx);

			if ("name".equals(aName)) {
				name = parser.getAttributeValue(idx);
			}

			if ("value".equals(aName)) {
				value = parser.getAttributeValue(idx);
			}
		}

		// Tags without both, such as the root tag, are skipped. A later property of the same name
		// replaces an earlier one.
		if (name != null && value != null) {
			style.getValues().put(name, value);
		}
	}

	@Override
	protected Style newInflatedObject() {
		return new Style();
	}
}
