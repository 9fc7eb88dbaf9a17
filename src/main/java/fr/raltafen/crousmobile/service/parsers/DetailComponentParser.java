/*
 * Reads a JSON array of objects into a Vector of DetailComponent instances, one per element and in
 * array order. Each key in an object is matched by name to a setter. Null values and unknown keys
 * are skipped with a log entry, so their fields are never set. serializeJson returns null.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.DetailComponent;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * Parser Json for detail component list
 * 
 */
public class DetailComponentParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "DetailComponentParser";

	@Override
	protected Object deserializeJson(JSONReader reader) throws IOException {
		return readDetailComponentList(reader);		
	}

	@SuppressWarnings("rawtypes")
	private Vector readDetailComponentList(JSONReader reader) throws IOException {
		Vector detailComponentList = new Vector();
		// The input must open with an array. beginArray and endArray bracket the loop, so the
		// reader ends just past the closing bracket.
		reader.beginArray();
		while (reader.hasNext()) {
			detailComponentList.addElement(readDetailComponent(reader));
		}
		reader.endArray();

		return detailComponentList;
	}

	private DetailComponent readDetailComponent(JSONReader reader) throws IOException {
		DetailComponent detailComponent = new DetailComponent();
		reader.beginObject();
		while (reader.hasNext()) {
			// The key is read first, and the null check that follows runs before name matching.
			// This means a null value never reaches nextInt or nextString, and skipValue consumes
			// it so the reader stays aligned on the next key.
			String name = reader.nextName();
			// 8: null token
			if (reader.peek() == 8) {
				reader.skipValue();
				Log.debug("JsonCulturalEventListParser.readCulturalEvent() - null value for : " + name);
			} else if (name.equals("id")) {
				detailComponent.setId(reader.nextInt());
			} else if (name.equals("title")) {
				detailComponent.setTitle(reader.nextString());
			} else if (name.equals("link")) {
				detailComponent.setLink(reader.nextString());
			} else if (name.equals("content")) {
				detailComponent.setContent(reader.nextString());
			} else if (name.equals("image_url")) {
				detailComponent.setImageUrl(reader.nextString());
			}else if (name.equals("thumbnail_url")) {
				detailComponent.setThumbnailUrl(reader.nextString());
			} else {
				// An unknown key is skipped instead of failing, so extra fields in the input do
				// not stop parsing.
				Log.warn("JsonCulturalEventListParser.readCulturalEvent() - Unknown name: " + name);
				reader.skipValue();
			}
		}
		reader.endObject();
		return detailComponent;

	}

	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}

}
