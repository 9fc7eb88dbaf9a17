/*
 * Reads a JSON array of guide objects into a Vector of Guide instances, one per element and in
 * array order. Keys are compared against the name constants. id and regionId are read as ints and
 * the rest as strings. Null values and unknown keys are skipped and logged. serializeJson returns
 * null.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Guide;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * Parser Json for guideList
 * 
 */
public class JsonGuideListParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonGuideListParser";

	/**
	 * Keys are matched exactly and are case sensitive. The snake_case names and the camelCase
	 * regionId must match the input JSON as written.
	 */
	private static final String ID = "id";
	private static final String REGION_ID = "regionId";
	private static final String TITLE = "title";
	private static final String URL = "url";
	private static final String CATALOG_URL = "catalog_url";
	private static final String THUMBNAIL_URL = "thumbnail_url";

	@Override
	protected Object deserializeJson(JSONReader reader) throws IOException {
		return readGuideList(reader);
	}

	@SuppressWarnings("rawtypes")
	private Vector readGuideList(JSONReader reader) throws IOException {
		Vector guideList = new Vector();
		reader.beginArray();
		while (reader.hasNext()) {
			guideList.addElement(readGuide(reader));
		}
		reader.endArray();

		return guideList;
	}

	private Guide readGuide(JSONReader reader) throws IOException {
		Guide guide = new Guide();
		reader.beginObject();
		while (reader.hasNext()) {
			// The key is consumed first, and the null check that follows runs before matching. A
			// null id or regionId is therefore skipped instead of being passed to nextInt, and
			// skipValue keeps the reader aligned.
			String name = reader.nextName();
			// 8: null token
			if (reader.peek() == 8) {
				reader.skipValue();
				Log.debug("JsonGuideListParser.readGuide() - null value for : " + name);
			} else if (name.equals(ID)) {
				guide.setId(reader.nextInt());
			} else if (name.equals(REGION_ID)) {
				guide.setRegionId(reader.nextInt());
			} else if (name.equals(TITLE)) {
				guide.setTitle(reader.nextString());
			} else if (name.equals(URL)) {
				guide.setUrl(reader.nextString());
			} else if (name.equals(CATALOG_URL)) {
				guide.setCatalogUrl(reader.nextString());
			} else if (name.equals(THUMBNAIL_URL)) {
				guide.setThumbnailUrl(reader.nextString());
			} else {
				// An unknown key is logged and its value skipped, so parsing goes on with the next
				// key.
				Log.warn("JsonGuideListParser.readGuide() - Unknown name: " + name);
				reader.skipValue();
			}
		}
		reader.endObject();
		return guide;
	}

	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}

}
