/*
 * Reads a JSON array of cultural event objects into a Vector of CulturalEvent instances, one per
 * element and in array order. Each key is matched by name to a setter. Id is read as an int and
 * all other known keys as strings. Null values and unknown keys are skipped and logged.
 * serializeJson returns null.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.CulturalEvent;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * Parser Json for culturalEvnetList
 * 
 */
public class JsonCulturalEventListParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonCulturalEventListParser";

	@Override
	protected Object deserializeJson(JSONReader reader) throws IOException {
		return readCulturalEventList(reader);		
	}

	@SuppressWarnings("rawtypes")
	private Vector readCulturalEventList(JSONReader reader) throws IOException {
		Vector culturalEventList = new Vector();
		// The input must open with an array, and the loop reads objects until the reader reports
		// no more elements before the array is closed.
		reader.beginArray();
		while (reader.hasNext()) {
			culturalEventList.addElement(readCulturalEvent(reader));
		}
		reader.endArray();

		return culturalEventList;
	}

	private CulturalEvent readCulturalEvent(JSONReader reader) throws IOException {
		CulturalEvent culturalEvent = new CulturalEvent();
		reader.beginObject();
		while (reader.hasNext()) {
			// The key is consumed first, and the null check that follows runs before name
			// matching, so a null never reaches nextInt or nextString. skipValue keeps the reader
			// positioned on the next key.
			String name = reader.nextName();
			// 8: null token
			if (reader.peek() == 8) {
				reader.skipValue();
				Log.debug("JsonCulturalEventListParser.readCulturalEvent() - null value for : " + name);
			} else if (name.equals("id")) {
				culturalEvent.setId(reader.nextInt());
			} else if (name.equals("title")) {
				culturalEvent.setTitle(reader.nextString());
			} else if (name.equals("date")) {
				culturalEvent.setDate(reader.nextString());
			} else if (name.equals("text")) {
				culturalEvent.setText(reader.nextString());
			} else if (name.equals("crouscategories")) {
				// The crouscategories key is read as one string and stored as the event's
				// categories.
				culturalEvent.setCategories(reader.nextString());
			} else if (name.equals("image_url")) {
				culturalEvent.setImageUrl(reader.nextString());
			} else if (name.equals("thumbnail_url")) {
				culturalEvent.setThumbnailUrl(reader.nextString());
			} else if (name.equals("sharing_url")) {
				culturalEvent.setSharingUrl(reader.nextString());
			} else if (name.equals("sharing_short_url")) {
				culturalEvent.setSharingShortUrl(reader.nextString());
			} else {
				// An unknown key is logged and its value skipped, so parsing goes on with the next
				// key.
				Log.warn("JsonCulturalEventListParser.readCulturalEvent() - Unknown name: " + name);
				reader.skipValue();
			}
		}
		reader.endObject();
		return culturalEvent;

	}

	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}

}
