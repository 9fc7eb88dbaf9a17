/*
 * Checked exception that carries only a message.
 */
package com.evradex.maps;

public final class MapRequestException extends Exception {

	private static final long serialVersionUID = 1L;

	public MapRequestException(String message) {
		super(message);
	}
}
