/*
 * A Gesture at a point; the detector reports confirmed single taps with it.
 */
package com.evradex.gesture;

public class Tap extends Gesture
{
	public Tap()
	{
	}
	
	public Tap(int x, int y)
	{
		super(x, y);
	}
}
