/*
 * Template for XML resource parsers. parse creates the result object first, then walks the stream
 * with a namespace-aware pull parser. It hands each start tag the loop reaches to the subclass's
 * readTag, which fills that same object. The loop skips end tags and text, so subclasses read any
 * nested text themselves.
 */
package com.evradex.ui.inflater;

import com.evradex.xml.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base class for parsing XML resource.
 */
public abstract class XMLParser<T> implements ResParser<T> {



    @Override
    public T parse(ParserContext context, InputStream source) throws XmlPullParserException, IOException {

        T inflatedObject = newInflatedObject();
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();


        // Without an explicit charset, the reader decodes the stream with the platform default
        // charset.
        parser.setInput(new InputStreamReader(source));
        
        int event = parser.next();

        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    readTag(context, parser, inflatedObject);
                    break;
            }
            event = parser.next();
        }
                
        return inflatedObject;
    }
    
    /**
     * It may advance the parser itself; the loop resumes from wherever the parser was left.
     */
    protected abstract void readTag(ParserContext context, XmlPullParser parser, T inflatedObject);

    protected abstract T newInflatedObject();

}
