package com.evradex.media;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * A sound held in memory, as read from the music resources. Each getStream call gives a new
 * stream from the start of the data, so one Sound can feed several players.
 */
public final class Sound {

	private final byte[] data;

	public Sound(byte[] data) {
		this.data = data;
	}

	public InputStream getStream() {
		return new ByteArrayInputStream(data);
	}

}
