/*
 * Common marker type for all gesture callback interfaces.
 */
package com.evradex.gesture;

public interface GestureListener
{
	
}
