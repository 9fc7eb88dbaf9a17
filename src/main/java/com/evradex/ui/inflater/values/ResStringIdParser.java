/*
 * Resolves "@string/" references to the string resource and returns any other value as literal
 * text.
 */
package com.evradex.ui.inflater.values;

import com.evradex.app.resources.ResSpecs;
import com.evradex.ui.inflater.ParserContext;

public class ResStringIdParser implements ValueParser<String>
{
	private final ParserContext context;
	private static final String PREFIX = "@string/";

	public ResStringIdParser(ParserContext pContext)
	{
		context = pContext;
	}

	@Override
	public String parse(String name)
	{
		if (name.startsWith(PREFIX))
		{
			// The prefix has no regex metacharacters, so replaceAll removes every occurrence of
			// it; for example, "@string/title" becomes "title".
			String resName = name.replaceAll(PREFIX, "");
			return ResSpecs.STRING.getResByName(context, resName);
		}
		else
			return name;
	}
}
