package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Online;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * The JsonOnlineListParser allows to parse a JSON string to Online List representation
 */
public class JsonOnlineListParser extends AbstractJsonReaderParser {
	
	/** Unique id to differentiate parsers */
	public static final String PARSER_TYPE = "JsonOnlineListParser";

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Object deserializeJson(JSONReader reader) throws IOException {
		return readOnlineList(reader);
	}
	
	/**
	 * Convert a JSONReader into an Online List
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return a list of Online
	 */
	private Vector readOnlineList(JSONReader reader) throws IOException {
		Vector onlineList = new Vector();
		
		// The body must be a top-level JSON array; an empty array yields an empty list.
		reader.beginArray();
		while (reader.hasNext()) {
			onlineList.addElement(readOnline(reader));
		}
		reader.endArray();
		
		return onlineList;
	}
	
	/**
	 * Convert a JSONReader into a Online
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return a Online
	 */
	private Online readOnline(JSONReader reader) throws IOException {
		Online online = new Online();
		
		// Keys may come in any order; a repeated key overwrites the earlier value.
		reader.beginObject();
		
		while (reader.hasNext()) {
			String name = reader.nextName();
			
			// Skip name/value pair if the value is null (token 8)
			if (reader.peek() == 8) {
				reader.skipValue();
				Log.debug("JsonOnlineListParser.readOnline() - null value for : "+name);
				continue;
			}
			
			// Only null values are screened out above, so id must hold a number and the other
			// known keys strings.
			if (name.equals("id")) {
				online.setId(reader.nextInt());
			} else if (name.equals("title")) {
				online.setTitle(reader.nextString());
			} else if (name.equals("short_desc")) {
				online.setShortDescription(reader.nextString());
			} else if (name.equals("link")) {
				online.setLink(reader.nextString());
			} else if (name.equals("image_url")) {
				online.setImageUrl(reader.nextString());
			} else if (name.equals("thumbnail_url")) {
				online.setThumbnailUrl(reader.nextString());
			} else {
				Log.warn("JsonOnlineListParser.readOnline() - Unknown name: "+name);
				// Unknown keys are skipped so the reader stays positioned on the next name.
				reader.skipValue();
			}
		}
		
		reader.endObject();
		return online;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String serializeJson(Object object) throws JSONException {
		return null;
	}
}
