package fr.raltafen.crousmobile.service.parsers.base;

import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import java.io.IOException;

/**
 * An abstract JsonReader parser.
 */
public abstract class AbstractJsonReaderParser extends AbstractJsonParser {
    
    /**
     * Callers never see a parse exception. Any failure is logged and null is returned, so callers
     * must treat null as a failed parse.
     */
    @Override
    public final Object deserialize(byte[] data) {
        Object result;
        try {
            String jsonData = new String(data, ENCODING);
            // The reader walks the text token by token. Each subclass must consume exactly one
            // top-level value.
            JSONReader reader = new JSONReader(jsonData);
            result = deserializeJson(reader);
        } catch (Exception e) {
            Log.error("AbstractJsonParser.deserialize(): ", e);
            result = null;
        }
        return result;
    }
    
    /**
     * Unserializes the JSON data into a data object.
     * 
     * @param reader the json stream reader
     * @return a data object
     * @throws IOException on error
     */
    protected abstract Object deserializeJson(JSONReader reader) throws IOException;
}
