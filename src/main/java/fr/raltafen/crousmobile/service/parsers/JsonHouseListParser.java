/*
 * Reads a JSON array of house objects into a Vector of House instances, one per element and in
 * array order. Each key is matched by name to its own setter. id is read as an int, lon and lat as
 * doubles, and every other known key as a string. Null values and unknown keys are skipped with a
 * log entry. serializeJson returns null.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.House;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * Parser Json for house PAGE
 * 
 */
public class JsonHouseListParser extends AbstractJsonReaderParser {

	public static final String PARSER_TYPE = "JsonHouseListParser";

	@Override
	protected Object deserializeJson(JSONReader reader) throws IOException {
		return readHouseList(reader);		
	}

	@SuppressWarnings("rawtypes")
	private Vector readHouseList(JSONReader reader) throws IOException {
		Vector houseList = new Vector();
		// The input must open with an array, and each element is read as one house object before
		// the array is closed.
		reader.beginArray();
		while (reader.hasNext()) {
			houseList.addElement(readHouse(reader));
		}
		reader.endArray();

		return houseList;
	}

	private House readHouse(JSONReader reader) throws IOException {
		House house = new House();
		reader.beginObject();
		while (reader.hasNext()) {
			// The key is consumed first, and the null check that follows runs before matching. A
			// null id, lon or lat is therefore skipped instead of reaching nextInt or nextDouble.
			String name = reader.nextName();
			// 8: null token
			if (reader.peek() == 8) {
				reader.skipValue();
				Log.debug("JsonHouseListParser.readHouse() - null value for : " + name);
			} else if (name.equals("id")) {
				house.setId(reader.nextInt());
			} else if (name.equals("title")) {
				house.setTitle(reader.nextString());
			} else if (name.equals("short_desc")) {
				house.setShortDescription(reader.nextString());
			} else if (name.equals("lon")) {
				// Coordinates are read with nextDouble, unlike the other fields, which use nextInt
				// or nextString. lon sets the longitude and lat sets the latitude.
				house.setLongitude(reader.nextDouble());
			} else if (name.equals("lat")) {
				house.setLatitude(reader.nextDouble());
			} else if (name.equals("zone")) {
				house.setZone(reader.nextString());
			} else if (name.equals("infos")) {
				house.setInfo(reader.nextString());
			} else if (name.equals("services")) {
				house.setServices(reader.nextString());
			} else if (name.equals("contact")) {
				house.setContact(reader.nextString());
			} else if (name.equals("image_url")) {
				house.setImageUrl(reader.nextString());
			} else if (name.equals("thumbnail_url")) {
				house.setThumbnailUrl(reader.nextString());
			} else if (name.equals("sharing_url")) {
				house.setSharingUrl(reader.nextString());
			} else if (name.equals("sharing_short_url")) {
				house.setSharingShortUrl(reader.nextString());
			} else if (name.equals("address")) {
				// Contact data comes both as one contact string and as separate address, mail and
				// phone fields, each stored by its own setter.
				house.setAddress(reader.nextString());
			} else if (name.equals("mail")) {
				house.setMail(reader.nextString());
			} else if (name.equals("phone")) {
				house.setPhone(reader.nextString());
			} else if (name.equals("opening_hours")) {
				house.setOpeningHours(reader.nextString());
			} else if (name.equals("internet_url")) {
				house.setInternetUrl(reader.nextString());
			} else if (name.equals("appointment_url")) {
				house.setAppointmentUrl(reader.nextString());
			} else if (name.equals("virtual_visit_url")) {
				house.setVirtualVisitUrl(reader.nextString());
			} else if (name.equals("booking_url")) {
				house.setBookingUrl(reader.nextString());
			} else if (name.equals("troubleshooting_url")) {
				house.setTroubleshootingUrl(reader.nextString());
			} else {
				// An unknown key is logged and its value skipped, so parsing goes on with the next
				// key.
				Log.warn("JsonHouseListParser.readHouse() - Unknown name: " + name);
				reader.skipValue();
			}
		}
		reader.endObject();
		return house;

	}

	@Override
	protected String serializeJson(Object data) throws JSONException {
		return null;
	}

}
