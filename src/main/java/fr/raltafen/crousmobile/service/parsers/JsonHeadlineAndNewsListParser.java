/*
 * Reads a JSON array of headline and news objects into a Vector of HeadlineAndNews instances, one
 * per element and in array order. Each key is matched by name to a setter. id is read as an int
 * and all other known keys as strings. Null values and unknown keys are skipped with a log entry.
 * serializeJson returns null.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.HeadlineAndNews;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * Parser Json for headline and news list
 * 
 */
public class JsonHeadlineAndNewsListParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonHealineListParser";

	@Override
	protected Object deserializeJson(JSONReader reader) throws IOException {
		return readHeadlineList(reader);
	}

	@SuppressWarnings("rawtypes")
	private Vector readHeadlineList(JSONReader reader) throws IOException {
		Vector headline = new Vector();
		// The input must open with an array. Objects are read until the reader reports no more
		// elements, and then the array is closed.
		reader.beginArray();
		while (reader.hasNext()) {
			headline.addElement(readHeadlineAndNews(reader));
		}
		reader.endArray();

		return headline;
	}

	private HeadlineAndNews readHeadlineAndNews(JSONReader reader) throws IOException {
		HeadlineAndNews headline = new HeadlineAndNews();
		reader.beginObject();
		while (reader.hasNext()) {
			// The key is consumed first, and the null check that follows runs before matching. A
			// null value is therefore skipped instead of reaching nextInt or nextString, and the
			// reader moves on to the next key.
			String name = reader.nextName();
			// 8: null token
			if (reader.peek() == 8) {
				reader.skipValue();
				Log.debug("JsonHeadlineListParser.readHeadline() - null value for : " + name);
			} else if (name.equals("id")) {
				headline.setId(reader.nextInt());
			} else if (name.equals("title")) {
				headline.setTitle(reader.nextString());
			} else if (name.equals("date")) {
				headline.setDate(reader.nextString());
			} else if (name.equals("image_url")) {
				headline.setImageUrl(reader.nextString());
			} else if (name.equals("thumbnail_url")) {
				headline.setThumbnailUrl(reader.nextString());
			} else if (name.equals("category")) {
				headline.setCategory(reader.nextString());
			} else if (name.equals("content")) {
				headline.setContent(reader.nextString());
			} else if (name.equals("sharing_url")) {
				headline.setSharingUrl(reader.nextString());;
			} else if (name.equals("sharing_short_url")) {
				headline.setSharingShortUrl(reader.nextString());;
			} else {
				// An unknown key is logged and its value skipped, so parsing goes on with the next
				// key.
				Log.warn("JsonHeadlineListParser.readHeadline() - Unknown name: " + name);
				reader.skipValue();
			}
		}
		reader.endObject();
		return headline;
	}

	
	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}

}
