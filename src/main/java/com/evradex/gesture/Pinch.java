/*
 * A Gesture at a pinch focus point that carries a scale factor. The focus getters return the base
 * point, and velocity is always 0.
 */
package com.evradex.gesture;

public class Pinch extends Gesture
{
	private float scale;

	public Pinch()
	{
	}
	
	public Pinch(int x, int y, float scale)
	{
		super(x, y);
		this.scale = scale;
	}
	
	public int getFocusX()
	{
		return getX();
	}
	
	public int getFocusY()
	{
		return getY();
	}

	public float getScale()
	{
		return scale;
	}

	public float getVelocity()
	{
		// velocity is not tracked
		return 0;
	}
}
