/*
 * Unchecked wrapper that the reflection wrappers throw in place of checked reflection exceptions.
 */
package com.evradex.reflect;

public class ReflectionException extends RuntimeException {
	
	private static final long serialVersionUID = 1L;

	public ReflectionException(Exception exception) {
		super(exception);
	}
	
	/**
	 * Walks getCause links down to the innermost throwable.
	 */
	public Throwable getRootCause() {
		Throwable cause = getCause();
		
		while(cause.getCause() != null) {
			cause = cause.getCause();
		}
		
		return cause;
	}
	
	/**
	 * No target exception is kept.
	 * @return always null
	 */
	public Throwable getTargetException() {
		return null;
	}
}
