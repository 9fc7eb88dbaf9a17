/*
 * Resolves a reference to a resource object within one resource group. It returns null when there
 * is no group or the group rejects the name.
 */
package com.evradex.ui.inflater.values;

import com.evradex.app.resources.ResSpecs;
import com.evradex.ui.inflater.ParserContext;

public class ResIdParser<T> implements ValueParser<T>
{
	private final ParserContext context;
	private final ResSpecs<T> group;

	public ResIdParser(ParserContext pContext, ResSpecs<T> pGroup)
	{
		context = pContext;
		group = pGroup;
	}

	@Override
	public T parse(String pName)
	{
		if (group != null && group.acceptResName(pName))
		{
			// Takes the text after the first slash, so "@drawable/icon" gives "icon"; with no
			// slash, the whole name is used.
			String resName = pName.substring(pName.indexOf('/') + 1);
			return group.getResByName(context, resName);
		}
		return null;
	}
}
