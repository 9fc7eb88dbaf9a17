/*
 * Holds an analytics event's category, action, label and optional value. It passes them to the
 * superclass constructor and returns its own fields from the overridden getters.
 */
package com.evradex.googleanalytics;

public class GAEvent extends AbstractGeneratedGAEvent
{
	private String category = "";
	private String action = "";
	private String label = "";
	private Integer value = null;
	
	/**
	 * The value may be null; GATracker then leaves it out of the hit.
	 */
	public GAEvent(String category, String action, String label, Integer value)
	{
		super(category, action, label, value);
		this.category = category;
		this.label = label;
		this.action = action;
		this.value = value;
	}
	
	@Override
	public String getCategory()
	{
		return category;
	}
	
	@Override
	public String getAction()
	{
		return action;
	}
	
	@Override
	public String getLabel()
	{
		return label;
	}
	
	@Override
	public Integer getValue()
	{
		return value;
	}
}
