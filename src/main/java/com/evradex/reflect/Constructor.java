/*
 * Wraps a java.lang.reflect.Constructor so callers of this package can create instances and read
 * signatures without handling checked reflection exceptions.
 */
package com.evradex.reflect;

import java.lang.reflect.InvocationTargetException;

public class Constructor extends Behaviour {
	
	private java.lang.reflect.Constructor jConstructor;
	
	public Constructor(java.lang.reflect.Constructor jConstructor) {
		this.jConstructor = jConstructor;
	}

	@Override
	public Class getDeclaringClass() {
		return jConstructor.getDeclaringClass();
	}
	
	/**
	 * Access, instantiation and invocation failures all become ReflectionException; an exception
	 * the constructor itself throws sits one level down, inside InvocationTargetException.
	 * IllegalArgumentException for a wrong argument count or wrong types passes through unwrapped.
	 */
	public Object newInstance(Object[] initargs) throws IllegalArgumentException, ReflectionException {
		try {
			return jConstructor.newInstance(initargs);
		} catch (IllegalAccessException e) {
			throw new ReflectionException(e);
		} catch (InvocationTargetException e) {
			throw new ReflectionException(e);
		} catch (InstantiationException e) {
			throw new ReflectionException(e);
		}
	}

	@Override
	public String getName() {
		return jConstructor.getName();
	}

	@Override
	public int getModifiers() {
		return jConstructor.getModifiers();
	}
	
	@Override
	public Class[] getParameterTypes() {
		return jConstructor.getParameterTypes();
	}
	
	@Override
	public Class[] getExceptionTypes() {
		return jConstructor.getExceptionTypes();
	}
}
