/*
 * Collects named boolean values from XML tags into a list. readTag reads the name and value
 * attributes of one tag, converts the value through the context, and appends a BoolValue only when
 * a name is present.
 */
package com.evradex.ui.inflater.values.bool;

import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.inflater.XMLParser;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class BoolsParser extends XMLParser<List<BoolValue>>
{
	public BoolsParser()
	{

	}

	@Override
	protected void readTag(ParserContext context, XmlPullParser xpp, List<BoolValue> boolValues)
	{
		String name = null;
		// A tag without a value attribute keeps false.
		boolean value = false;

		for (int i = 0; i < xpp.getAttributeCount(); i++)
		{
			String attributeName = xpp.getAttributeName(i);
			String attributeValue = xpp.getAttributeValue(i);

			if ("name".equals(attributeName))
				name = attributeValue;
			else if ("value".equals(attributeName))
				value = context.parseBool(attributeValue);
		}
		if (name != null)
			boolValues.add(new BoolValue(name, value));
	}

	@Override
	protected List<BoolValue> newInflatedObject()
	{
		return new ArrayList<>();
	}
}
