/*
 * Turns a resource reference of any type into its numeric id by splitting the reference into type
 * and name.
 */
package com.evradex.ui.inflater.values;

import com.evradex.app.resources.ResSpecs;
import com.evradex.ui.inflater.ParserContext;

public class MultiResIdParser implements ValueParser<Integer>
{
	final ParserContext parserContext;

	public MultiResIdParser(ParserContext pParserContext)
	{
		parserContext = pParserContext;
	}

	@Override
	public Integer parse(String text)
	{
		int iStartResName = text.indexOf('/');

		// Text without a leading @ or without a slash gives null.
		if (!text.startsWith("@") || iStartResName == -1)
			return null;
		String resName = text.substring(iStartResName + 1);
		String resType = text.substring(1, iStartResName);
		// For example, "@+id/title" gives type "id" and name "title"; the name is everything after
		// the first slash.
		if (resType.startsWith("+"))
			resType = text.substring(2, iStartResName);

		return getResIdFromName(resType, resName);
	}

	public Integer getResIdFromName(String type, String name)
	{
		return ResSpecs.valueOf(type).getResIdFromName(parserContext, name);
	}
}
