/*
 * Wraps a java.lang.reflect.Method, forwarding each query to it and turning checked failures from
 * invoke into ReflectionException.
 */
package com.evradex.reflect;

import java.lang.reflect.InvocationTargetException;

public class Method extends Behaviour {
	
	private java.lang.reflect.Method jMethod;
	
	public Method(java.lang.reflect.Method jMethod) {
		this.jMethod = jMethod;
	}
	
	@Override
	public String getName() {
		return jMethod.getName();
	}
	
	/**
	 * Runs the wrapped method on obj with args. An exception thrown by the method itself arrives
	 * inside InvocationTargetException, so getRootCause reaches it.
	 */
	public Object invoke(Object obj, Object[] args) throws IllegalArgumentException, ReflectionException {
		try {
			return jMethod.invoke(obj, args);
		} catch (IllegalAccessException e) {
			throw new ReflectionException(e);
		} catch (InvocationTargetException e) {
			throw new ReflectionException(e);
		}
	}
	
	@Override
	public Class[] getParameterTypes() {
		return jMethod.getParameterTypes();
	}
	
	@Override
	public Class[] getExceptionTypes() {
		return jMethod.getExceptionTypes();
	}
	
	public Class getReturnType() {
		return jMethod.getReturnType();
	}
	
	@Override
	public int getModifiers() {
		return jMethod.getModifiers();
	}
	
	@Override
	public Class getDeclaringClass() {
		return jMethod.getDeclaringClass();
	}
}
