/*
 * Turns layout tag names into View instances and forwards children, text and attributes to views,
 * ignoring null views.
 */
package com.evradex.ui.inflater.layout;

import com.evradex.app.ResourceNotFoundException;
import com.evradex.content.image.ImageUrlLabel;
import com.evradex.googlesignin.button.GoogleSignInButton;
import com.evradex.ui.View;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.util.Log;

public class ViewFactory
{
	ParserContext context;

	public ViewFactory(ParserContext context)
	{
		this.context = context;
	}

	/**
	 * Loads the class by name and calls its no-argument constructor. Any failure, including a
	 * class that is not a View, is logged and gives null.
	 */
	private static View newInstance(String className)
	{
		try
		{
			Class<?> viewClass = Class.forName(className);
			return (View) viewClass.newInstance();
		}
		catch (Exception e)
		{
			Log.error(e);
		}
		return null;
	}

	public View createView(String tagName)
	{
		// A tag containing a dot is taken as a full class name. For example, "Button" resolves to
		// "com.evradex.ui.Button".
		return "ImageUrlLabel".equals(tagName) ? new ImageUrlLabel() :
				"GoogleSignInButton".equals(tagName) ? new GoogleSignInButton() :
				tagName.indexOf('.') != -1 ? newInstance(tagName) : newInstance("com.evradex.ui." + tagName);
	}

	/**
	 * Both must be non-null, so a child built from a failed tag is dropped.
	 */
	public void addChild(View view, View child)
	{
		if (view != null && child != null)
			view._addChild(child);
	}

	public void addChild(View view, String text)
	{
		if (view != null)
			view._addChild(text);
	}

	/**
	 * Does nothing for a null view, so the attributes of a tag that failed to instantiate are
	 * discarded.
	 */
	public void setProperty(View view, String attrName, String attrValue) throws ResourceNotFoundException
	{
		if (view != null)
			view._setProperty(context, attrName, attrValue);
	}
}
