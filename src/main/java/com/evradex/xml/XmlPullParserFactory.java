/*
 * The private constructor means instances come only from newInstance, which wraps one platform
 * factory; namespace awareness set on the wrapper applies to every parser that newPullParser makes
 * afterwards.
 */
package com.evradex.xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Makes pull parsers, handing on to the platform's org.xmlpull.v1.XmlPullParserFactory.
 */
public class XmlPullParserFactory {

	private final org.xmlpull.v1.XmlPullParserFactory factory;

	private XmlPullParserFactory(org.xmlpull.v1.XmlPullParserFactory factory) {
		this.factory = factory;
	}

	public static XmlPullParserFactory newInstance() throws XmlPullParserException {
		// An XmlPullParserException from the platform's factory lookup is passed on to the caller
		// unchanged.
		return new XmlPullParserFactory(org.xmlpull.v1.XmlPullParserFactory.newInstance());
	}

	public void setNamespaceAware(boolean awareness) {
		factory.setNamespaceAware(awareness);
	}

	public XmlPullParser newPullParser() throws XmlPullParserException {
		return factory.newPullParser();
	}
}
