/*
 * Collects integer entries from tags. For each tag, readTag reads the name and value attributes,
 * converts the value with the context's parseInteger, and appends an IntegerValue to the list from
 * newInflatedObject.
 */
package com.evradex.ui.inflater.values.integer;

import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.inflater.XMLParser;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class IntegersParser extends XMLParser<List<IntegerValue>> {

	@Override
	protected void readTag(ParserContext context, XmlPullParser parser, List<IntegerValue> inflatedObject) {

		Integer value = null;
		String name = null;

		for (int idx = 0; idx < parser.getAttributeCount(); idx++) {

			String aName = parser.getAttributeName(idx);
			String aValue = parser.getAttributeValue(idx);

			if ("name".equals(aName)) {
				name = aValue;
			}

			if ("value".equals(aName)) {
				value = context.parseInteger(aValue);
			}
		}

		// A tag without a value adds nothing, while a missing name still adds an entry whose name
		// is null.
		if (value != null) {
			inflatedObject.add(new IntegerValue(name, value.intValue()));
		}
	}

	@Override
	protected List<IntegerValue> newInflatedObject() {
		return new ArrayList<IntegerValue>();
	}
}
