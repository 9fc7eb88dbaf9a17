/*
 * A Gesture at a point, reported on long-press begin and end.
 */
package com.evradex.gesture;

public class LongPress extends Gesture
{
	public LongPress()
	{
	}
	
	public LongPress(int x, int y)
	{
		super(x, y);
	}
}
