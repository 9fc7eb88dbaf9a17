/*
 * Turns one JSON object into a Splash. AbstractJsonReaderParser decodes the bytes as UTF-8, wraps
 * them in a JSONReader and calls deserializeJson, and it returns null if any exception escapes.
 * Keys are handled in one pass, in whatever order they arrive. A key whose value is null, or a key
 * this parser does not know, is consumed without calling any Splash setter.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONException;
import com.evradex.json.JSONReader;
import com.evradex.util.Log;

import fr.raltafen.crousmobile.model.Splash;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonReaderParser;

import java.io.IOException;

/**
 * A parser which deserializes JSON text in Splash POJO.
 */
public class JsonSplashParser extends AbstractJsonReaderParser {
    
    public static final String      PARSER_TYPE          = "JsonSplashParser";
    
    /** Deserializing key. */
    private static final String  DISPLAY_TIME        = "display_time";
    private static final String  EXPIRE_DATE         = "expire_date";
    private static final String  ID                  = "id";
    private static final String  IMAGE               = "image_url";
    private static final String  LANDSCAPE_IMAGE     = "landscape_image_url"; 
    
    
    @Override
    protected Object deserializeJson(JSONReader reader) throws IOException {
        
        Splash splash = new Splash();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // 8 is the token for a null value
            if (reader.peek() == 8) {
                // The null value has to be consumed here, or the next nextName call would land on
                // a value instead of a key.
                reader.skipValue();
                Log.debug("JsonSplashParser.deserializeElement() - null value for : " + name);
                continue;
            }
            // Keys are matched exactly and case-sensitively. id and display_time are read as ints,
            // and the three URL or date fields are read as strings.
            if (name.equals(ID)) {
                splash.setId(reader.nextInt());
            }else if (name.equals(IMAGE)) {
                splash.setImage(reader.nextString());
            }else if (name.equals(LANDSCAPE_IMAGE)) {
                splash.setLandscapeImage(reader.nextString());
            }else if (name.equals(DISPLAY_TIME)) {
                splash.setDisplayTime(reader.nextInt());
            }else if (name.equals(EXPIRE_DATE)) {
                splash.setExpireDate(reader.nextString());
            } else {
                // Unmatched keys have their value skipped so the reader stays aligned on the next
                // key instead of stopping the loop.
                Log.warn("JsonTheme.deserializeElement() - Unknown name: " + name);
                reader.skipValue();
            }
        }
        // endObject requires the reader to sit on the closing brace, which holds only because each
        // branch above consumed exactly one value.
        reader.endObject();
        return splash;
    }

    @Override
    protected String serializeJson(Object object) throws JSONException {
        return null;
    }
}
