package com.evradex.gesture;

/**
 * Base of every gesture: the position where it happened and the state it is in.
 */
public abstract class Gesture
{
	private int x;
	private int y;
	private GestureState state = GestureState.UNKNOWN;

	public Gesture()
	{
	}

	public Gesture(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public GestureState getState()
	{
		return state;
	}

	public void setState(GestureState state)
	{
		this.state = state;
	}
}
