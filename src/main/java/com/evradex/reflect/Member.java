/*
 * Abstract base exposing a member's declaring class, name and modifiers.
 */
package com.evradex.reflect;

public abstract class Member {
	
	public abstract Class getDeclaringClass();
	
	public abstract String getName();
	
	public abstract int getModifiers();
}
