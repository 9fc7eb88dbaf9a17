/*
 * Holds a map of property names to raw string values, either looked up by resource id or parsed
 * from an XML stream, and replays each entry onto a view through its property setter.
 */
package com.evradex.ui;

import com.evradex.app.ResManager;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.inflater.style.StylesParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public class Style {

	private Map<String, String> values;

	public static Style inflateXML(int resourceId) {
		return ResManager.getStyle(resourceId);
	}

	public static Style inflateXML(InputStream inputStream) {
		ParserContext parserContext = new ParserContext();
		try {
			return new StylesParser().parse(parserContext, inputStream);
		} catch (XmlPullParserException | IOException e) {
			// Parse and read failures are rethrown unchecked, so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	public Style() {
		values = new HashMap<>();
	}

	public Map<String, String> getValues() {
		return values;
	}

	public void apply(View view, ParserContext parserContext) {
		// HashMap order applies properties in no fixed sequence, and each result of _setProperty
		// is ignored.
		for (Map.Entry<String, String> entry : values.entrySet()) {
			view._setProperty(parserContext, entry.getKey(), entry.getValue());
		}
	}
}
