/*
 * Success event sent on the bus. The parsed value is its value, the query is its source, and the
 * query's content response type is its event type.
 */
package com.evradex.content;

import com.evradex.event.Event;

public class ContentResponse extends Event {

	public static final String TYPE = ContentResponse.class.getName();

	public ContentResponse(Object value, ContentQuery query) {
		super(value, query, query.getContentResponseType());
	}
	public ContentQuery getQuery() {
		return (ContentQuery)getSource();
	}
	public boolean isIntermediate() {
		// Reads the query's flag at call time, as last set by addMarker.
		return getQuery().hasIntermediateResponse();
	}

	@Override
	public boolean isContentResponseEvent() {
		return true;
	}
}
