package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Service;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * The JsonServiceListParser allows to parse a JSON string to Service List representation
 */
public class JsonServiceListParser extends AbstractJsonReaderParser {
	
	/** Unique id to differentiate parsers */
	public static final String PARSER_TYPE = "JsonServiceListParser";

	/**
	 * {@inheritDoc} 
	 */
	@Override
	protected Object deserializeJson(JSONReader reader) throws IOException {
		return readServiceList(reader);
	}
	
	/**
	 * Convert a JSONReader into a Service List
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return a list of Service
	 */
	private Vector readServiceList(JSONReader reader) throws IOException {
		Vector serviceList = new Vector();
		
		// The body must be a top-level JSON array; an empty array yields an empty list.
		reader.beginArray();
		while (reader.hasNext()) {
			serviceList.addElement(readService(reader));
		}
		reader.endArray();
		
		return serviceList;
	}
	
	/**
	 * Convert a JSONReader into a Service
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return a Service
	 */
	private Service readService(JSONReader reader) throws IOException {
		Service service = new Service();
		
		// Keys may come in any order; a repeated key overwrites the earlier value.
		reader.beginObject();
		
		while (reader.hasNext()) {
			String name = reader.nextName();
			
			// Skip name/value pair if the value is null (token 8)
			if (reader.peek() == 8) {
				reader.skipValue();
				Log.debug("JsonServiceListParser.readService() - null value for : "+name);
				continue;
			}
			
			// Only null values are screened out above, so id must hold a number, lon and lat
			// values readable as double, and every other known key a string.
			if (name.equals("id")) {
				service.setId(reader.nextInt());
			} else if (name.equals("title")) {
				service.setTitle(reader.nextString());
			}  else if (name.equals("short_desc")) {
				service.setShortDescription(reader.nextString());
			} else if (name.equals("lon")) {
				// Longitude and latitude come from separate keys; a service missing either keeps
				// that coordinate at its default.
				service.setLongitude(reader.nextDouble());
			} else if (name.equals("lat")) {
				service.setLatitude(reader.nextDouble());
			} else if (name.equals("zone")) {
				service.setZone(reader.nextString());
			} else if (name.equals("content")) {
				service.setContent(reader.nextString());
			} else if (name.equals("image_url")) {
				service.setImageUrl(reader.nextString());
			} else if (name.equals("thumbnail_url")) {
				service.setThumbnailUrl(reader.nextString());
			} else {
				Log.warn("JsonServiceListParser.readService() - Unknown name: "+name);
				// Unknown keys are skipped so the reader stays positioned on the next name.
				reader.skipValue();
			}
		}
		
		reader.endObject();
		return service;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String serializeJson(Object object) throws JSONException {
		return null;
	}
}
