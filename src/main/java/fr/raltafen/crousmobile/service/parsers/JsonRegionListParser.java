package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * The JsonRegionListParser allows to parse a JSON string to Region List representation
 */
public class JsonRegionListParser extends AbstractJsonReaderParser {
	
	/** Unique id to differentiate parsers */
	public static final String PARSER_TYPE = "JsonRegionListParser";

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Object deserializeJson(JSONReader reader) throws IOException {
		return readRegionList(reader);
	}
	
	/**
	 * Convert a JSONReader into a Region List
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return a list of Region
	 */
	private Vector readRegionList(JSONReader reader) throws IOException {
		Vector regionList = new Vector();
		
		// The body must be a top-level JSON array; an empty array yields an empty list.
		reader.beginArray();
		while (reader.hasNext()) {
			regionList.addElement(readRegion(reader));
		}
		reader.endArray();
		
		return regionList;
	}
	
	/**
	 * Convert a JSONReader into a Region
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return a Region
	 */
	private Region readRegion(JSONReader reader) throws IOException {
		Region region = new Region();
		
		reader.beginObject();
		
		while (reader.hasNext()) {
			String name = reader.nextName();
			
			// Skip name/value pair if the value is null (token 8)
			if (reader.peek() == 8) {
				reader.skipValue();
				Log.debug("JsonRegionListParser.readRegion() - null value for : "+name);
				continue;
			}
			
			if (name.equals("id")) {
				region.setId(reader.nextInt());
			} else if (name.equals("code")) {
				region.setCode(reader.nextString());
			} else if (name.equals("name")) {
				region.setName(reader.nextString());
			} else if (name.equals("zones")) {
				// A fresh zone parser reads the "zones" value straight from this reader, so it
				// must consume exactly that value and leave the reader on the region's next name.
				// Its protected deserializeJson is reachable because both parsers share a package.
				JsonZoneListParser parser = new JsonZoneListParser();
				// The cast requires the zone parser to return a List.
				region.setZones((List) parser.deserializeJson(reader));
			} else {
				Log.warn("JsonRegionListParser.readRegion() - Unknown name: "+name);
				// Unknown keys are skipped so the reader stays in step.
				reader.skipValue();
			}
		}
		
		reader.endObject();
		return region;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String serializeJson(Object object) throws JSONException {
		return null;
	}
}
