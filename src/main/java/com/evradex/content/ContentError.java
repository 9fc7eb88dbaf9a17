/*
 * Error event sent on the bus when a content request fails. Its value is the ContentException and
 * its source is the ContentQuery, and it is sent under the fixed TYPE. The message and the
 * error-kind predicates all read through to the wrapped exception, so listeners can sort failures
 * without unwrapping it.
 */
package com.evradex.content;

import com.evradex.content.network.NetworkResponse;
import com.evradex.event.ErrorEvent;

public class ContentError extends ErrorEvent {

	/**
	 * Equals the class name and is used as the event type for every instance.
	 */
	public final static String TYPE = ContentError.class.getName();

	public ContentError(ContentException error, ContentQuery query) {
		super(error, query,TYPE);
	}

	public ContentException getContentException() {
		return (ContentException)getValue();
	}
	public ContentQuery getQuery() {
		return (ContentQuery)getSource();
	}
	@Override
	public String getMessage() {
		// When the exception has no message, the raw response body is decoded with the platform
		// default charset and used instead. With no response either, the result is null.
		String message = getContentException().getMessage();
		if (message == null) {
			NetworkResponse response = getNetworkResponse();
			if (response != null) {
				message = new String(response.getData());
			}
		}
		return message;
	}

	public ContentException getException() {
		return getContentException();
	}

	public NetworkResponse getNetworkResponse() {
		return getContentException().getNetworkResponse();
	}

	public boolean isNoConnectionError() {
		return getContentException().isNoConnectionError();
	}

	public boolean isTimeoutError() {
		return getContentException().isTimeoutError();
	}
	public boolean isParseError() {
		return getContentException().isParseError();
	}
	public boolean isServerError() {
		return getContentException().isServerError();
	}
	public boolean isNetworkError() {
		return getContentException().isNetworkError();
	}
	public boolean isAuthenticationError() {
		return getContentException().isAuthenticationError();
	}
	@Override
	public boolean isContentErrorEvent() {
		return true;
	}
}
