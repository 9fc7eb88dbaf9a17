/*
 * A Gesture at a point, reported as a drag begins, moves and ends.
 */
package com.evradex.gesture;

public class Pan extends Gesture
{
	public Pan()
	{
	}
	
	public Pan(int x, int y)
	{
		super(x, y);
	}
}
