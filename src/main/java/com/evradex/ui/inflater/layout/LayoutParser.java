/*
 * Inflates a layout XML stream into a View tree using a stack. A start tag creates a view through
 * ViewFactory, or loads another layout for Include, and pushes it. The matching end tag pops that
 * view and attaches it to the view below, or records it as the root. Item tags only add text to
 * the view on top.
 */
package com.evradex.ui.inflater.layout;

import com.evradex.app.resources.ResSpecs;
import com.evradex.ui.View;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.inflater.ResParser;
import com.evradex.xml.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Stack;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LayoutParser implements ResParser<View>
{

	/**
	 * Matches names case-insensitively and returns the first match, or null when the attribute is
	 * absent.
	 */
	private static String getAttributeByName(XmlPullParser parser, String name)
	{
		for (int i = 0; i < parser.getAttributeCount(); i++)
			if (name.equalsIgnoreCase(parser.getAttributeName(i)))
				return parser.getAttributeValue(i);
		return null;
	}

	@Override
	public View parse(ParserContext context, InputStream source) throws XmlPullParserException, IOException
	{
		ViewFactory factory = new ViewFactory(context);
		XmlPullParserFactory xppFactory = XmlPullParserFactory.newInstance();

		xppFactory.setNamespaceAware(true);
		XmlPullParser xpp = xppFactory.newPullParser();
		xpp.setInput(new InputStreamReader(source));

		int eventType = xpp.next();
		Stack<View> views = new Stack<View>();
		View topView = null;

		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			if (eventType == XmlPullParser.START_TAG)
			{
				View view;
				String tagName = xpp.getName();

				if ("Item".equals(tagName))
				{
					String attributeName = xpp.getAttributeCount() > 0 ? xpp.getAttributeName(0) : null;
					String text = null;

					if ("text".equals(attributeName))
					{
						String resId = xpp.getAttributeValue(0);
						text = context.parseString(resId);
					}
					// Text is resolved only when the first attribute is named text; otherwise null
					// is passed as the text.
					factory.addChild(views.peek(), text);
				}
				else
				{
					if ("Include".equals(tagName))
					{
						String uri = getAttributeByName(xpp, "refLayout");
						// For example, "@layout/header" loads the layout named "header", while a
						// value without the prefix is used as the name directly.
						view = ResSpecs.LAYOUT.getResByName(context, uri.startsWith("@layout/") ? uri.substring("@layout/".length()) : uri);
					}
					else
						view = factory.createView(tagName);
					// A null view from createView is still pushed so each end tag pops its own
					// entry. ViewFactory skips null parents and children, so that element and its
					// whole subtree are left out.
					views.push(view);
					for (int i = 0; i < xpp.getAttributeCount(); i++) {
						factory.setProperty(view, xpp.getAttributeName(i), xpp.getAttributeValue(i));
					}
				}
			}
			else if (eventType == XmlPullParser.END_TAG)
			{
				// Item end tags are skipped because Item start tags push nothing.
				if (!views.empty() && !"Item".equals(xpp.getName()))
				{
					View thisView = views.pop();
					if (!views.empty())
					{
						factory.addChild(views.peek(), thisView);
					}
					else
						topView = thisView;
				}
			}
			eventType = xpp.next();
		}
		return topView;
	}
}
