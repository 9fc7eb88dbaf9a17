/*
 * Reads a JSON array of Wizik objects into a Vector<Wizik>. deserializeJson hands the reader
 * straight to readWizikList, which calls readWizik once per element. Each readWizik call consumes
 * exactly one object, from its opening to its closing brace, so the reader is left on the next
 * element or the array end. An empty array yields an empty vector. Any failure reaches the base
 * class, which returns null for the whole list.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Wizik;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * Deserialize a JSON string into a Wizik list POJO.
 */
public class JsonWizikParser extends AbstractJsonReaderParser {
    
    public static final String      PARSER_TYPE          = "JsonWizikParser";
    
    /**
     * Read a wizik list.
     * 
     * @param reader the json stream reader
     * @return a wizik list
     * @throws IOException on parsing error
     */
    private Vector<Wizik> readWizikList(JSONReader reader) throws IOException {
        Vector<Wizik> result = new Vector<Wizik>();
        // The top-level value is expected to be an array, not a single object.
        reader.beginArray();
        while (reader.hasNext()) {
            // Elements are added in array order, so index i in the vector matches element i in the
            // JSON.
            result.addElement(readWizik(reader));
        }
        reader.endArray();
        return result;
    }
    
    /**
     * Read a wizik.
     * 
     * @param reader the json stream reader
     * @return a wizik
     * @throws IOException on parsing error
     */
    private Wizik readWizik(JSONReader reader) throws IOException {
        Wizik result = new Wizik();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // 8 is the token for a null value
            if (reader.peek() == 8) {
                // Skipping a null leaves that Wizik field at whatever its constructor set, because
                // no setter is called.
                reader.skipValue();
                Log.debug("JsonWizikParser.readHouse() - null value for : " + name);
                continue;
            }
            // Keys are compared exactly. Note that regionId is camelCase while the other keys are
            // snake_case, so a spelling change on either side sends the value to the unknown-key
            // branch.
            if (name.equals("external_url")) {
                result.setExternal_url(reader.nextString());
            }else if (name.equals("id")) {
                result.setId(reader.nextInt());
            }else if (name.equals("image_url")) {
                result.setImageUrl(reader.nextString());
            }else if (name.equals("lat")) {
                // lat and lon are read as doubles. id and regionId are read as ints, and all the
                // other known keys are read as strings.
                result.setLatitude(reader.nextDouble());
            }else if (name.equals("lon")) {
                result.setLongitude(reader.nextDouble());
            }else if (name.equals("regionId")) {
                result.setRegionId(reader.nextInt());
            }else if (name.equals("short_desc")) {
                result.setShortDescription(reader.nextString());
            }else if (name.equals("thumbnail_url")) {
                result.setThumbnailUrl(reader.nextString());
            }else if (name.equals("title")) {
                result.setTitle(reader.nextString());
            }else if (name.equals("zone")) {
                result.setZone(reader.nextString());
            } else {
                Log.warn("JsonWizikParser.readHouse() - Unknown name: " + name);
                // The unknown value must be skipped to keep the reader on the next key.
                reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    protected Object deserializeJson(JSONReader reader) throws IOException {
        return readWizikList(reader);
    }

    @Override
    protected String serializeJson(Object object) throws JSONException {
        return null;
    }
}
