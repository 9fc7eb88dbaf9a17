package com.evradex.prod.io.http;

import com.evradex.ui.CrossThreadException;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Http request helper. This class wraps the standard class using the HttpClient.
 */
public class HttpRequest extends AbstractGeneratedHttpRequest {
	private HttpGet getRequest;
	private DefaultHttpClient httpClient;
	
	public HttpRequest(String url) {
		super(url);
	}
		
	/**
	 * Initialize the request to call using default parameters.
	 * @see com.evradex.io.http.HttpRequest#setMethodGet()
	 */
	@Override
	public com.evradex.io.http.HttpRequest setMethodGet() {
		if(httpClient != null) {
			httpClient.getConnectionManager().shutdown();
		}
		httpClient = new DefaultHttpClient();
		getRequest = new HttpGet(getUrl());
		return this;
	}
	
	
	/**
	 * Execute the http query and return result as an HttpResponse.
	 *
     * @return the result.
     */
	@Override
	public com.evradex.io.http.HttpResponse execute() throws RuntimeException, CrossThreadException, SecurityException {
		// Without a prior setMethodGet() call, execution falls back to the parent request.
		if(httpClient == null) {
			return super.execute();
		} else {
			org.apache.http.HttpResponse androidResponse = null;
			// Protocol and I/O errors are printed and the client is shut down. androidResponse then stays null, and the
			// returned response reports isSuccess() as false.
			try {
				androidResponse = httpClient.execute(getRequest);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(androidResponse == null) {
				httpClient.getConnectionManager().shutdown();
			}
			
			// Both fields are cleared, so each GET needs its own setMethodGet(). A second
			// execute() goes to the parent.
			httpClient = null;
			getRequest = null;
			return new com.evradex.prod.io.http.HttpResponse(androidResponse);
		}
	}
}
