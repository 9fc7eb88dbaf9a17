/*
 * Reads a background XML stream with a pull parser and builds a Background from each start tag
 * through a fresh BackgroundBuilder, passing it every attribute before calling build.
 */
package com.evradex.ui.inflater.background;

import com.evradex.graphics.Background;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.inflater.ResParser;
import com.evradex.xml.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BackgroundParser implements ResParser<Background>
{
	@Override
	public Background parse(ParserContext context, InputStream source) throws XmlPullParserException, IOException
	{
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();
		// Stays null if the document has no start tag.
		Background background = null;
		xpp.setInput(new InputStreamReader(source));
		int eventType = xpp.next();

		while (eventType != XmlPullParser.END_DOCUMENT)
		{
			if (eventType == XmlPullParser.START_TAG)
			{
				BackgroundBuilder builder = new BackgroundBuilder(xpp.getName());
				for (int i = 0; i < xpp.getAttributeCount(); i++)
					builder.setProperty(context, xpp.getAttributeName(i), xpp.getAttributeValue(i));
				// Each start tag replaces the previous result, so the returned value comes from
				// the last start tag in the document. That value is null when the last tag is not
				// LinearGradient.
				background = builder.build();
			}
			eventType = xpp.next();
		}
		return background;
	}
}
