package com.evradex.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Stream helpers.
 */
public class IOUtils {

	private static final int BUFFER_SIZE = 4096;

	/**
	 * Reads the stream to its end (without closing it). A read error is thrown as an
	 * UncheckedIOException.
	 */
	public static byte[] toByteArray(InputStream input) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[BUFFER_SIZE];
		try {
			int count;
			while ((count = input.read(buffer)) != -1) {
				output.write(buffer, 0, count);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return output.toByteArray();
	}
}
