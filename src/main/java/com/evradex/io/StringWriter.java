/*
 * Thin subclass of java.io.StringWriter that exposes its default and initial-size constructors
 * unchanged.
 */
package com.evradex.io;

public class StringWriter extends java.io.StringWriter
{
	public StringWriter()
	{
		super();
	}

	public StringWriter(int initialSize)
	{
		super(initialSize);
	}
}
