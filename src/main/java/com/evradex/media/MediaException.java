package com.evradex.media;

/**
 * The MediaException is a RuntimeException that will be launched when an error occurs using the {@link Camera}
 *
 */
public class MediaException extends RuntimeException {

	/**
	 * Unchecked, so callers of Camera methods need not declare it.
	 */
	public MediaException(String message) {
		super(message);
	}	
}
