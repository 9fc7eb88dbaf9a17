/*
 * Subclass of java.io.StringReader that only passes the string to its parent.
 */
package com.evradex.io;

public class StringReader extends java.io.StringReader
{
	public StringReader(String s)
	{
		super(s);
	}
}
