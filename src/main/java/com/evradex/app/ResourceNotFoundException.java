package com.evradex.app;

/**
 * Thrown when a resource id or name cannot be resolved or its file cannot be opened. Unchecked,
 * so the many resource getters need not be wrapped by their callers.
 */
public class ResourceNotFoundException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ResourceNotFoundException(String message) {
		super(message);
	}

	public ResourceNotFoundException(Throwable cause) {
		super(cause);
	}

	public ResourceNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
