/*
 * Abstract member that also exposes parameter and declared exception types.
 */
package com.evradex.reflect;

public abstract class Behaviour extends Member {
	
	public abstract Class[] getParameterTypes();
	
	public abstract Class[] getExceptionTypes();
}
