/*
 * Converts between a JSON array of favourite objects and a Vector of Favourite instances. The same
 * key constants are used in both directions, so what writeFavouriteList writes, readFavourite
 * reads back. Reading matches each key to a setter and skips nulls and unknown keys. Writing emits
 * all eleven keys for every element in a fixed order, and the writer's text becomes the serialized
 * result.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.json.JSONWriter;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * Parser Json for Favourite
 * 
 */
public class JsonFavouriteParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonFavouriteParser";

	/**
	 * Key names shared by the reader and the writer. Renaming one changes the JSON format in both
	 * directions, and JSON written under the old name would fall into the unknown-key branch when
	 * read back.
	 */
	private static final String REGION_ID="regionId";
	private static final String ZONE_ID="zoneId";
	private static final String TYPE="type";
	private static final String MODEL_ID="modelId";
	private static final String ICON="icon";
	private static final String TITLE="title";
	private static final String SUB_TITLE="subTitle";
	private static final String REGION="region";
	private static final String ZONE="zone";
	private static final String FILTER="filter";
	private static final String URLPARAM="urlParam";
	
	
	@Override
	protected Object deserializeJson(JSONReader reader) throws IOException {
		return readFavouriteList(reader);		
	}

	@SuppressWarnings("rawtypes")
	private Vector readFavouriteList(JSONReader reader) throws IOException {
		Vector favouriteList = new Vector();
		reader.beginArray();
		while (reader.hasNext()) {
			favouriteList.addElement(readFavourite(reader));
		}
		reader.endArray();

		return favouriteList;
	}

	private Favourite readFavourite(JSONReader reader) throws IOException {
		Favourite favourite = new Favourite();
		reader.beginObject();
		while (reader.hasNext()) {
			// The key is consumed first, and the null check that follows comes before matching.
			// Because of this, regionId, zoneId or modelId given as null are skipped and never
			// reach nextInt.
			String name = reader.nextName();
			// 8: null token
			if (reader.peek() == 8) {
				reader.skipValue();
				Log.debug("JsonRegionListParser.SimplifiedRegion() - null value for : " + name);
			} else if (name.equals(TYPE)) {
				favourite.setType(reader.nextString());
			} else if (name.equals(REGION_ID)) {
				favourite.setRegionId(reader.nextInt());
			} else if (name.equals(ZONE_ID)) {
				favourite.setZoneId(reader.nextInt());
			} else if (name.equals(MODEL_ID)) {
				favourite.setModelId(reader.nextInt());
			} else if (name.equals(ICON)) {
				favourite.setIcon(reader.nextString());
			} else if (name.equals(TITLE)) {
				favourite.setTitle(reader.nextString());
			} else if (name.equals(SUB_TITLE)) {
				favourite.setSubTitle(reader.nextString());
			} else if (name.equals(REGION)) {
				favourite.setRegion(reader.nextString());
			} else if (name.equals(ZONE)) {
				favourite.setZone(reader.nextString());
			} else if (name.equals(FILTER)) {
				favourite.setFilter(reader.nextString());
			} else if (name.equals(URLPARAM)) {
				favourite.setUrlParameter(reader.nextString());
			} else {
				Log.warn("JsonRegionListParser.SimplifiedRegion() - Unknown name: " + name);
				reader.skipValue();
			}
		}
		reader.endObject();
		return favourite;
	}

	@Override
	protected String serializeJson(Object data) throws JSONException {
		// A fresh writer is filled by writeFavouriteList, and its toString output is the result.
		return writeFavouriteList(data, new JSONWriter()).toString();
	}

	protected JSONWriter writeFavouriteList(Object data, JSONWriter writer) {
		// data must be a Vector whose elements are all Favourite instances, or the casts throw
		// ClassCastException. An empty Vector writes only the opening and closing of an array.
		Vector vData = (Vector)data;
		try {
			// Start the array
			writer.beginArray();
			for (int i = 0; i < vData.size(); i++) {
				Favourite favourite = (Favourite)vData.elementAt(i);
				writer.beginObject();
				
				// Every key is written for each favourite, in this order, whatever its value.
				writer.name(REGION_ID).value(favourite.getRegionId());
				writer.name(ZONE_ID).value(favourite.getZoneId());
				writer.name(TYPE).value(favourite.getType());
				writer.name(MODEL_ID).value(favourite.getModelId());
				writer.name(ICON).value(favourite.getIcon());
				writer.name(TITLE).value(favourite.getTitle());
				writer.name(SUB_TITLE).value(favourite.getSubTitle());
				writer.name(REGION).value(favourite.getRegion());
				writer.name(ZONE).value(favourite.getZone());
				writer.name(FILTER).value(favourite.getFilter());
				writer.name(URLPARAM).value(favourite.getUrlParameter());
				writer.endObject();
			}
			// End the array
			writer.endArray();
		} catch (IOException e) {
			// An IOException from the writer is only logged. The writer is still returned, holding
			// whatever was written before the failure.
			Log.debug("Error when call JsonFavouriteParser.writeFavouriteList()" + vData);
		}
		return writer;
	}

}
