package com.evradex.ui.inflater.values.id;

import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.inflater.XMLParser;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads ids.xml into the list of id names, in file order: the position of a name is the low part
 * of its id.
 */
public class IdsParser extends XMLParser<List<String>> {

	/**
	 * Adds the "name" attribute of each tag that has one.
	 */
	@Override
	protected void readTag(ParserContext context, XmlPullParser parser, List<String> inflatedObject) {
		for (int idx = 0; idx < parser.getAttributeCount(); idx++) {
			if ("name".equals(parser.getAttributeName(idx))) {
				inflatedObject.add(parser.getAttributeValue(idx));
				return;
			}
		}
	}

	@Override
	protected List<String> newInflatedObject() {
		return new ArrayList<String>();
	}
}
