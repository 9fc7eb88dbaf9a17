package com.evradex.content.parser;

import com.android.volley.VolleyError;
import com.evradex.content.ContentException;

/**
 * Indicates that the response could not be parsed.
 */
public class ParseException extends ContentException {

    private static final long serialVersionUID = 1L;

    public ParseException(String message, Exception cause) {
        super(message, cause);
    }

    /**
     * Keeps the Volley ParseError as the cause.
     */
    public ParseException(VolleyError e) {
        super(e);
    }

    @Override
    public boolean isParseError() {
        return true;
    }
}
