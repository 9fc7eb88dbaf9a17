/*
 * Wraps a java.lang.reflect.Field and forwards declaring class, name and modifiers to it; no value
 * access is offered.
 */
package com.evradex.reflect;

public class Field extends Member {
	
	private java.lang.reflect.Field jField;
	
	public Field(java.lang.reflect.Field jField) {
		this.jField = jField;
	}
	
	@Override
	public Class getDeclaringClass() {
		return jField.getDeclaringClass();
	}
	
	@Override
	public String getName() {
		return jField.getName();
	}

	@Override
	public int getModifiers() {
		return jField.getModifiers();
	}
}
