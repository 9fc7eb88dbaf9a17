/*
 * Stores a page view's URI and optional title and returns them from overridden getters; the title
 * stays empty when only the URI is given.
 */
package com.evradex.googleanalytics;

public class GAPageView extends AbstractGeneratedGAPageView
{
	private String uri = "";
	private String title = "";

	public GAPageView(String uri)
	{
		super(uri);
		this.uri = uri;
	}

	public GAPageView(String title, String uri)
	{
		super(title, uri);
		this.title = title;
		this.uri = uri;
	}
	
	@Override
	public String getTitle()
	{
		return title;
	}

	@Override
	public String getUri()
	{
		return uri;
	}
}
