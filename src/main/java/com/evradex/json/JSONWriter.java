package com.evradex.json;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Writes a JSON text one token at a time, handing on to android.util.JsonWriter; toString()
 * returns the text written so far.
 */
public class JSONWriter {

	private final StringWriter out = new StringWriter();
	private final JsonWriter writer = new JsonWriter(out);

	public JSONWriter beginArray() throws IOException {
		writer.beginArray();
		return this;
	}

	public JSONWriter endArray() throws IOException {
		writer.endArray();
		return this;
	}

	public JSONWriter beginObject() throws IOException {
		writer.beginObject();
		return this;
	}

	public JSONWriter endObject() throws IOException {
		writer.endObject();
		return this;
	}

	public JSONWriter name(String name) throws IOException {
		writer.name(name);
		return this;
	}

	/**
	 * Writes a string, or null when the value is null.
	 */
	public JSONWriter value(String value) throws IOException {
		writer.value(value);
		return this;
	}

	public JSONWriter value(long value) throws IOException {
		writer.value(value);
		return this;
	}

	@Override
	public String toString() {
		try {
			writer.flush();
		} catch (IOException e) {
			// A StringWriter does not fail.
		}
		return out.toString();
	}
}
