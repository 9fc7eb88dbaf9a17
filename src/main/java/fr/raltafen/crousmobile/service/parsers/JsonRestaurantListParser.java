package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * The JsonRestaurantListParser allows to parse a JSON string to Restaurant List representation
 */
public class JsonRestaurantListParser extends AbstractJsonReaderParser {
	
	/** Unique id to differentiate parsers */
	public static final String PARSER_TYPE = "JsonRestaurantListParser";

	/**
	 * {@inheritDoc} 
	 */
	@Override
	protected Object deserializeJson(JSONReader reader) throws IOException {
		return readRestaurantList(reader);
	}
	
	/**
	 * Convert a JSONReader into a Restaurant List
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return a list of Restaurant
	 */
	private Vector readRestaurantList(JSONReader reader) throws IOException {
		Vector restaurantList = new Vector();
		
		// The body must be a top-level JSON array; an empty array yields an empty list.
		reader.beginArray();
		while (reader.hasNext()) {
			restaurantList.addElement(readRestaurant(reader));
		}
		reader.endArray();
		
		return restaurantList;
	}
	
	/**
	 * Convert a JSONReader into a Restaurant
	 * @param reader the JSONReader
	 * @throws IOException if an I/O error occurs
	 * @return a Restaurant
	 */
	private Restaurant readRestaurant(JSONReader reader) throws IOException {
		Restaurant restaurant = new Restaurant();
		
		// Keys may come in any order; a repeated key overwrites the earlier value.
		reader.beginObject();
		
		while (reader.hasNext()) {
			String name = reader.nextName();
			
			// Skip name/value pair if the value is null (token 8)
			if (reader.peek() == 8) {
				reader.skipValue();
				Log.debug("JsonRestaurantListParser.readRestaurant() - null value for : "+name);
				continue;
			}
			
			// Only null values are screened out above, so id must hold a number, lon and lat
			// values readable as double, and every other known key a string.
			if (name.equals("id")) {
				restaurant.setId(reader.nextInt());
			} else if (name.equals("title")) {
				restaurant.setTitle(reader.nextString());
			} else if (name.equals("opening")) {
				restaurant.setOpening(reader.nextString());
			} else if (name.equals("closing")) {
				restaurant.setClosing(reader.nextString());
			} else if (name.equals("short_desc")) {
				restaurant.setShortDescription(reader.nextString());
			} else if (name.equals("lon")) {
				// Longitude and latitude come from separate keys; a restaurant missing either
				// keeps that coordinate at its default.
				restaurant.setLongitude(reader.nextDouble());
			} else if (name.equals("lat")) {
				restaurant.setLatitude(reader.nextDouble());
			} else if (name.equals("zone")) {
				restaurant.setZone(reader.nextString());
			} else if (name.equals("type")) {
				restaurant.setType(reader.nextString());
			} else if (name.equals("infos")) {
				restaurant.setInfo(reader.nextString());
			} else if (name.equals("contact")) {
				restaurant.setContact(reader.nextString());
			} else if (name.equals("image_url")) {
				restaurant.setImageUrl(reader.nextString());
			} else if (name.equals("thumbnail_url")) {
				restaurant.setThumbnailUrl(reader.nextString());
			} else if (name.equals("sharing_url")) {
				restaurant.setSharingUrl(reader.nextString());
			} else if (name.equals("sharing_short_url")) {
				restaurant.setSharingShortUrl(reader.nextString());
			} else {
				Log.warn("JsonRestaurantListParser.readRestaurant() - Unknown name: "+name);
				// Unknown keys are skipped rather than rejected, so extra server fields leave the
				// reader positioned on the next name.
				reader.skipValue();
			}
		}
		
		reader.endObject();
		return restaurant;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String serializeJson(Object object) throws JSONException {
		return null;
	}
}
