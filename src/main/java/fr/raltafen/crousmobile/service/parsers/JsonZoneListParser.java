package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;
import java.util.Vector;

/**
 * A parser which deserializes JSON text in a vector of zones.
 */
public class JsonZoneListParser extends AbstractJsonReaderParser {
    
    public static final String      PARSER_TYPE          = "JsonZoneListParser";

    @Override
    protected Object deserializeJson(JSONReader reader) throws IOException {
        return readZoneList(reader);
    }
    
    /**
     * Read a zone list.
     * 
     * @param reader the json stream reader
     * @return a list of zone
     * @throws IOException on parsing error
     */
    private Vector readZoneList(JSONReader reader) throws IOException {
        // Raw Vector that holds only Zone instances; an empty JSON array gives an empty vector.
        Vector result = new Vector();
        reader.beginArray();
        while (reader.hasNext()) {
            // readZone consumes the whole object, so the loop can test hasNext() for the next
            // element.
            result.addElement(readZone(reader));
        }
        reader.endArray();
        return result;
    }
    
    /**
     * Read a zone.
     * 
     * @param reader the json stream reader
     * @return a zone
     * @throws IOException on parsing error
     */
    private Zone readZone(JSONReader reader) throws IOException {
        // Only id and name are mapped; a missing or null key leaves the Zone default in place.
        Zone result = new Zone();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // 8 is the token for a null value
            if (reader.peek() == 8) {
                // The null value is consumed so the reader stays aligned on the next name.
                reader.skipValue();
                Log.debug("JsonRegionListParser.readZone() - null value for : " + name);
                continue;
            }
            if (name.equals("id")) {
                result.setId(reader.nextInt());
            }else if (name.equals("name")) {
                result.setName(reader.nextString());
            }else {
                Log.warn("JsonRegionListParser.readZone() - Unknown name: " + name);
                // The whole unknown value is skipped, nested content included.
                reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }
    
    @Override
    protected String serializeJson(Object object) throws JSONException {
        return null;
    }
}
