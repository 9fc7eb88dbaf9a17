package com.evradex.json;

import android.util.JsonReader;

import java.io.IOException;
import java.io.StringReader;

/**
 * Reads a JSON text one token at a time, handing on to android.util.JsonReader.
 * peek() returns the ordinal of android.util.JsonToken: BEGIN_ARRAY 0, END_ARRAY 1,
 * BEGIN_OBJECT 2, END_OBJECT 3, NAME 4, STRING 5, NUMBER 6, BOOLEAN 7, NULL 8, END_DOCUMENT 9.
 */
public class JSONReader {

	private final JsonReader reader;

	public JSONReader(String json) {
		reader = new JsonReader(new StringReader(json));
	}

	public int peek() throws IOException {
		return reader.peek().ordinal();
	}

	public void beginArray() throws IOException {
		reader.beginArray();
	}

	public void endArray() throws IOException {
		reader.endArray();
	}

	public void beginObject() throws IOException {
		reader.beginObject();
	}

	public void endObject() throws IOException {
		reader.endObject();
	}

	/**
	 * True while the current array or object has another element.
	 */
	public boolean hasNext() throws IOException {
		return reader.hasNext();
	}

	public String nextName() throws IOException {
		return reader.nextName();
	}

	/**
	 * Returns a string value, or a number value as its text.
	 */
	public String nextString() throws IOException {
		return reader.nextString();
	}

	/**
	 * Returns a number value, or a string value holding a number.
	 */
	public int nextInt() throws IOException {
		return reader.nextInt();
	}

	public double nextDouble() throws IOException {
		return reader.nextDouble();
	}

	/**
	 * Skips the next value, with all it nests.
	 */
	public void skipValue() throws IOException {
		reader.skipValue();
	}
}
