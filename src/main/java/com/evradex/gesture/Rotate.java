/*
 * A Gesture at a rotation focus point, whose focus getters return the base coordinates.
 */
package com.evradex.gesture;

public class Rotate extends Gesture
{
	public Rotate()
	{
		
	}
	
	public Rotate(int x, int y, float velocity)
	{
		super(x, y);
	}
	
	public int getFocusX()
	{
		return getX();
	}
	
	public int getFocusY()
	{
		return getY();
	}
}
