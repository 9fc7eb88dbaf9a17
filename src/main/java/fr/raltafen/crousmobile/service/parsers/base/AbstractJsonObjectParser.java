package fr.raltafen.crousmobile.service.parsers.base;

import com.evradex.json.JSONObject;
import com.evradex.util.Log;

import java.io.IOException;

/**
 * An abstract JSONObject based parser.
 */
public abstract class AbstractJsonObjectParser extends AbstractJsonParser {
    
    /**
     * This method is final, so every subclass follows the same rule: any exception, from decoding
     * or from deserializeJson, is logged and gives null instead of being thrown.
     */
    @Override
    public final Object deserialize(byte[] data) {
        Object result;
        try {
            String jsonData = new String(data, ENCODING);
            // The whole payload is parsed into an in-memory JSONObject before the subclass sees
            // it.
            JSONObject json = new JSONObject(jsonData);
            result = deserializeJson(json);
        } catch (Exception e) {
            Log.error("AbstractJsonObjectParser.deserialize(): ", e);
            result = null;
        }
        return result;
    }

    /**
     * Unserializes the JSON data into a data object.
     * 
     * @param json the json response body
     * @return a data object
     * @throws IOException on error
     */
    protected abstract Object deserializeJson(JSONObject json) throws IOException;
}
