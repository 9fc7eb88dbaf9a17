/*
 * Converts one attribute text into a typed value; CompositeValueParser treats a null result as not
 * handled.
 */
package com.evradex.ui.inflater.values;

public interface ValueParser<T>
{
	T parse(String data);
}
