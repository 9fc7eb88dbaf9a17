package com.evradex.googleanalytics;

/**
 * The constructor keeps nothing. GAEvent stores the values and overrides every getter.
 */
public abstract class AbstractGeneratedGAEvent
{
	public AbstractGeneratedGAEvent(String category, String action, String label, Integer value)
	{
	}
	
	public String getCategory()
	{
		throw new RuntimeException("Not implemented");
	}
	
	public String getAction()
	{
		throw new RuntimeException("Not implemented");
	}
	
	public String getLabel()
	{
		throw new RuntimeException("Not implemented");
	}
	
	public Integer getValue()
	{
		throw new RuntimeException("Not implemented");
	}
}
