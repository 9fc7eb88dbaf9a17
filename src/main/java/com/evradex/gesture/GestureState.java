/*
 * A fixed set of gesture phases as singleton instances compared by identity; the private
 * constructor stops new ones being made and toString gives the name.
 */
package com.evradex.gesture;

public final class GestureState
{
	public final static GestureState BEGIN = new GestureState("BEGIN");
	public final static GestureState MOVE = new GestureState("MOVE");
	public final static GestureState END = new GestureState("END");
	public final static GestureState CANCEL = new GestureState("CANCEL");
	public final static GestureState UNKNOWN = new GestureState("UNKNOWN");
	
	private String name;
	
	private GestureState(String name)
	{
		this.name = name;
	}
	
	@Override
	public String toString()
	{
		return name;
	}
}
