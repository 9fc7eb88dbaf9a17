package com.evradex.io.http;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 *
 * @see HttpRequest#executeAsync()
 */
public class HttpResponse {
	private boolean success = false;

	long        contentLength = -1;

	private int httpCode = -1;

	public String message;

	public HttpURLConnection androidHttpResponse;

	byte[]      data;

	private HttpRequest request;

	protected HttpResponse(HttpRequest request) {
		this.request = request;
	}

  /**
   * Splits comma-separated header values into trimmed entries: ["gzip, br", "deflate"] gives
   * ["gzip", "br", "deflate"].
   */
  private static List<String> convertToValueList(final List<String> multiValues) {
    List<String> values = new ArrayList<>();
    for (String value : multiValues) {
      values.addAll(splitToValueList(value));
    }
    return values;
  }

  private static List<String> splitToValueList(final String value) {
    List<String> values = new ArrayList<>();
    for (String k : value.split(",")) {
      values.add(k.trim());
    }
    return values;
  }


	/**
	 * Returns http code. Or `-1` if the response has not arrived from the server.
	 */
	public int getHttpCode() {
		return httpCode;
	}

	/**
	 * contentLength
	 * @return content-length
	 */
	public long getContentLength() {
		return contentLength;
	}

	/**
	 * returns the returned data. Or `null` if the response has not arrived from the server.
	 */
	public InputStream getDataStream() {
		if (data == null) {
			return null;
		}
		return new ByteArrayInputStream(data);
	}

	/**
	 * returns the returned data. Or `null` if the response has not arrived from the server.
	 */
	public String getDataString() {
		byte[] bytes = getData();
		if (bytes != null) {
			// Decodes with the platform default charset, not the request encoding.
			return new String(bytes);
		}
		return null;
	}

	public byte[] getData() {
		return data;
	}

	/**
	 * Returns the message about the response.
	 *
	 * On success this is the server's response message, on failure the reported error.
	 *
	 * @return response message or reported error
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * This value is set directly after the `HttpRequest.execute()` or `HttpRequest.executeAsync()` request is completed.
	 *
	 * Determines whether an `HttpResponse` is successful or has failed
	 * @return true - request is success
	 */
	public boolean isSuccess() {
		return success;
	}

  public void setSuccess(final HttpURLConnection response) {
		try {
			androidHttpResponse = response;

			/* success */
			message = response.getResponseMessage();
			httpCode = response.getResponseCode();
			// Cleared here; execute fills it only after this call.
			data = null;
			// 2xx and 3xx count as success: 304 is true, 404 is false.
			success = httpCode >= 200 && httpCode < 400;
		} catch (Throwable throwable) {
			setFailure(throwable);
		}
	}


	/**
	 * after request return a response or an exception.
	 * @return HttpRequest request
	 */
	public HttpRequest getRequest() {
		return request;
	}

	//-------------------------------------------------------------------------
	// Failure
	//-------------------------------------------------------------------------
	/**
	 * Marks the response as failed and stores the error message.
	 * @param throwable throwable error
	 */
	public void setFailure(Throwable throwable) {
		// The message may be null if the throwable has none. The connection reference is kept, so
		// headers stay readable after a failure.
		message = throwable.getMessage();
		httpCode = -1;
		data = null;
		success = false;
	}

  /**
   * Returns null when there is no connection, the header is absent, or it has no values.
   */
  public List<String> getHeaders(String name) {
    if (androidHttpResponse != null) {
      final Map<String, List<String>> headerFields = androidHttpResponse.getHeaderFields();
      if (headerFields != null) {
        List<String> values = headerFields.get(name);
        if (values != null && values.size() > 0) {
          return convertToValueList(values);
        }
      }
    }
    return null;
  }

  public String getHeader(final String name) {
    if (androidHttpResponse != null) {
      final Map<String, List<String>> headerFields = androidHttpResponse.getHeaderFields();
      return headerFields != null ? firstOrNull(headerFields.get(name)) : null;
    }
    return null;
  }

  private String firstOrNull(List<String> values) {
    if (values == null || values.isEmpty()) {
      return null;
    }
    return values.get(0);
  }

  /**
   * Joins each header's values with ", ". HttpURLConnection lists the status line under a null
   * key, and it is copied under null too.
   */
  public Map<String, String> getHeaders() {
    if (androidHttpResponse == null) {
      return null;
    }
    final Map<String, List<String>> headers = androidHttpResponse.getHeaderFields();
    final Map<String, String> result = new HashMap<>();

    for (Map.Entry<String, List<String>> header : headers.entrySet()) {
      result.put(header.getKey(), convertHeaderListsToHeaderString(header));
    }

    return result;
  }

  private String convertHeaderListsToHeaderString(Map.Entry<String, List<String>> header) {
    String headerString = null;
    if (header.getValue() != null) {
      StringBuilder stringBuilder = new StringBuilder();
      Iterator<String> it = header.getValue().iterator();

      while (it.hasNext()) {
        stringBuilder.append(it.next());
        if (it.hasNext()) {
          stringBuilder.append(", ");
        }
      }
      headerString = stringBuilder.toString();
    }
    return headerString;
  }
}
