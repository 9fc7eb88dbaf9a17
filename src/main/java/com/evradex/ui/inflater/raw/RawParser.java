/*
 * Returns the resource stream unchanged; the stream is neither read nor closed here, and the
 * context is unused.
 */
package com.evradex.ui.inflater.raw;

import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.inflater.ResParser;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class RawParser implements ResParser<InputStream>
{
	@Override
	public InputStream parse(ParserContext context, InputStream source) throws XmlPullParserException, IOException
	{
		return source;
	}
}
