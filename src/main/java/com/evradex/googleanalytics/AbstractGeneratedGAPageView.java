/*
 * Base for page views. Its constructors keep nothing, and both getters throw a RuntimeException
 * unless a subclass overrides them.
 */
package com.evradex.googleanalytics;

public abstract class AbstractGeneratedGAPageView
{
	public AbstractGeneratedGAPageView(String uri)
	{
	}
	
	public AbstractGeneratedGAPageView(String title, String uri)
	{
	}
	
	public String getTitle()
	{
		throw new RuntimeException("Not implemented");
	}
	
	public String getUri()
	{
		throw new RuntimeException("Not implemented");
	}
}
