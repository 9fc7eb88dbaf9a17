/*
 * Adapts an Apache HttpClient response to the framework response type. A null response marks a
 * failed request: isSuccess is false, and the code and content length are -1. The entity is taken
 * once at construction, and its content is asked for on each getDataStream call.
 */
package com.evradex.prod.io.http;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

/**
 * Http response helper. This class wraps the standard class using the HttpClient.
 */
public class HttpResponse extends com.evradex.io.http.HttpResponse {
	protected HttpResponse(com.evradex.io.http.HttpRequest request) {
		super(request);
	}
	
	private org.apache.http.HttpResponse response;
	private HttpEntity entity;
	
	public HttpResponse(org.apache.http.HttpResponse response) {
		super(null);
		this.response = response;
		if(this.response != null) {
			this.entity = response.getEntity();
		}
	}
	
	@Override
	public boolean isSuccess() {
		return response != null;
	}
	
	@Override
	public int getHttpCode() {
		if(response != null) {
			return response.getStatusLine().getStatusCode();
		}
		return -1;
	}
	
	@Override
	public InputStream getDataStream() {
		// An IOException while opening the content is printed, and null is returned, the same as
		// when there is no entity.
		if(entity != null) {
			try {
				return entity.getContent();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	@Override
	public long getContentLength() {
		if(entity != null) {
			return entity.getContentLength();
		}

		return -1;
	}
	
	@Override
	public String getMessage() {
		return "";
	}
}
