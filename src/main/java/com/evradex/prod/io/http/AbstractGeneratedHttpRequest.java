/*
 * Abstract request base that passes its URL straight to the framework HttpRequest constructor.
 */
package com.evradex.prod.io.http;

public abstract class AbstractGeneratedHttpRequest extends com.evradex.io.http.HttpRequest {
	public AbstractGeneratedHttpRequest(String url) {
		super(url);
	}
}
