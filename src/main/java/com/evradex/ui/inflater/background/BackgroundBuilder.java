/*
 * Collects gradient settings from one XML tag's attributes and turns them into a Background.
 * setProperty is called once per attribute before build, and only a tag named LinearGradient
 * produces a result.
 */
package com.evradex.ui.inflater.background;

import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.ui.inflater.ParserContext;

public class BackgroundBuilder
{
	private int anchorFrom, anchorTo;
	private Color start, end;

	private String type;

	public BackgroundBuilder(String type)
	{
		this.type = type;
	}

	/**
	 * Unrecognised attribute names are ignored, so unset anchors stay 0 and unset colors stay null
	 * when build runs.
	 */
	void setProperty(ParserContext context, String attrName, String attrValue)
	{
		if ("startAnchor".equals(attrName))
			anchorFrom = context.parseAnchor(attrValue);
		else if ("endAnchor".equals(attrName))
			anchorTo = context.parseAnchor(attrValue);
		else if ("startColor".equals(attrName))
			start = context.parseColor(attrValue);
		else if ("endColor".equals(attrName))
			end = context.parseColor(attrValue);
	}

	public Background build()
	{
		if(type.equals("LinearGradient"))
			return Background.createWithLinearGradient(anchorFrom, anchorTo, start, end);
		return null;
	}
}
