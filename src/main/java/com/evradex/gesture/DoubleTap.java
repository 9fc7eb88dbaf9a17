/*
 * A Tap subclass that the gesture detector reports for double taps.
 */
package com.evradex.gesture;

public class DoubleTap extends Tap
{
	public DoubleTap()
	{
	}
	
	public DoubleTap(int x, int y)
	{
		super(x, y);
	}
}
