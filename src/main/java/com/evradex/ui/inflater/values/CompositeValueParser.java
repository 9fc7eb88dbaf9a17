/*
 * Tries one parser and falls back to a second when the first is absent or returns null.
 */
package com.evradex.ui.inflater.values;

public class CompositeValueParser<T> implements ValueParser<T>
{
	private ValueParser<T> preferredParser, fallbackParser;

	public CompositeValueParser(ValueParser<T> pPreferredParser, ValueParser<T> pFallbackParser)
	{
		preferredParser = pPreferredParser;
		fallbackParser = pFallbackParser;
	}

	@Override
	public T parse(String text)
	{
		T value = preferredParser != null ? preferredParser.parse(text) : null;
		// The fallback runs only on a null result, so a non-null preferred result always wins.
		// Null is returned when both give null.
		if (value == null && fallbackParser != null)
			value = fallbackParser.parse(text);
		return value;
	}
}
