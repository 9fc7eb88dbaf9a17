package com.evradex.ui.inflater;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Main interface that a class need to implement to parse a resource source.
 */
public interface ResParser<T> {


    /**
     * Parse a resource source and returns a resource object.
     */
    public T parse(ParserContext context, InputStream source) throws XmlPullParserException, IOException;



}
