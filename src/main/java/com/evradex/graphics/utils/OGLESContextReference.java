package com.evradex.graphics.utils;

public class OGLESContextReference {
	
	/** Contexts counter */
	protected int mContext = 0;
	/** Last known context */
	protected int mLastContext = 0;
	
	
	/**
	 * Afterwards mLastContext trails mContext, which subclasses read as a new context.
	 */
	public void incrementContext() {
		mLastContext = mContext;
		mContext++;
	}
	
}
