package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.ScholarshipAndHelp;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * The JsonScholarshipsAndHelpParser allows to parse a JSON string to Scholarships and helps List representation
 */
public class JsonScholarshipsAndHelpParser extends AbstractJsonReaderParser {
	
	/** Unique id to differentiate parsers */
	public static final String PARSER_TYPE = "JsonScholarshipsAndHelpParser";

	/**
	 * {@inheritDoc} 
	 */
	@Override
	protected Object deserializeJson(JSONReader reader) throws IOException {
		return readScholarshipAndHelpList(reader);
	}
	
	/**
	 * Convert a JSONReader into a Scholarships and Helps List
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return a list of Help
	 */
	private Vector readScholarshipAndHelpList(JSONReader reader) throws IOException {
		Vector scholarshipAndHelpList = new Vector();
		
		// The body must be a top-level JSON array; an empty array yields an empty list.
		reader.beginArray();
		while (reader.hasNext()) {
			scholarshipAndHelpList.addElement(readScholarshipAndHelp(reader));
		}
		reader.endArray();
		
		return scholarshipAndHelpList;
	}
	
	/**
	 * Convert a JSONReader into a Help
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return a Scholarship or Help
	 */
	private ScholarshipAndHelp readScholarshipAndHelp(JSONReader reader) throws IOException {
		ScholarshipAndHelp help = new ScholarshipAndHelp();
		
		// Keys may come in any order; a repeated key overwrites the earlier value.
		reader.beginObject();
		
		while (reader.hasNext()) {
			String name = reader.nextName();
			
			// Skip name/value pair if the value is null (token 8)
			if (reader.peek() == 8) {
				reader.skipValue();
				Log.debug("JsonCulturalEventListParser.readCulturalEvent() - null value for : "+name);
				continue;
			}
			
			// Only null values are screened out above, so id must hold a number and the other
			// known keys strings.
			if (name.equals("id")) {
				help.setId(reader.nextInt());
			} else if (name.equals("title")) {
				help.setTitle(reader.nextString());
			} else if (name.equals("date")) {
				help.setDate(reader.nextString());
			} else if (name.equals("short_desc")) {
				help.setShortDesc(reader.nextString());
			} else if (name.equals("image_url")) {
				help.setImageUrl(reader.nextString());
			} else if (name.equals("thumbnail_url")) {
				help.setThumbnailUrl(reader.nextString());
			} else {
				Log.warn("JsonCulturalEventListParser.readCulturalEvent() - Unknown name: "+name);
				// Unknown keys are skipped rather than rejected, so extra server fields leave the
				// reader positioned on the next name.
				reader.skipValue();
			}
		}
		
		reader.endObject();
		return help;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String serializeJson(Object object) throws JSONException {
		return null;
	}
}
