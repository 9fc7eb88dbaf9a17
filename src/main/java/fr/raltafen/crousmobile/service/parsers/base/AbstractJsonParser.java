package fr.raltafen.crousmobile.service.parsers.base;

import com.evradex.content.parser.Parser;
import com.evradex.json.JSONException;
import com.evradex.util.Log;

/**
 * An abstract JSON parser.
 */
public abstract class AbstractJsonParser implements Parser {

    /**
     * The serialize method and both deserialize variants share this charset, so bytes are written
     * and read the same way.
     */
    protected static final String ENCODING = "UTF-8"; //$NON-NLS-1$
    
    @Override
    public final byte[] serialize(Object data) {
        byte[] result;
        try {
            // A null from serializeJson fails on this line, and that failure, like any other,
            // gives a null byte array instead of propagating.
            result = serializeJson(data).getBytes(ENCODING);
        } catch (Exception e) {
            Log.error("AbstractJsonObjectParser.serialize(): ", e);
            result = null;
        }
        return result;
    }

    /**
     * Serializes the data POJO into a JSON string.
     * 
     * @param data the data to serialize
     * @return a JSON string
     * @throws JSONException on error
     */
    protected abstract String serializeJson(Object data) throws JSONException;
}
