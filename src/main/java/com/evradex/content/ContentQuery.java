/*
 * Describes one HTTP content request with its per-request settings, and forwards request state to
 * a ContentRequest that produces the Volley request the manager queues. Each pluggable part is
 * resolved in the same order: an instance set on the query, then the owning manager's entry for
 * the query's type string, then a no-op default when no manager is attached. The parts are the
 * parameter and response parsers, the network, the cache and the retry policy. Executing resets
 * the request state and hands the request to the manager. Methods such as getBody, getUrl,
 * parseNetworkResponse and retry turn these settings into bodies, URLs, parsed results and retry
 * decisions.
 */
package com.evradex.content;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.evradex.content.cache.Cache;
import com.evradex.content.cache.CacheEntry;
import com.evradex.content.network.Network;
import com.evradex.content.network.NoNetwork;
import com.evradex.content.parser.NoParser;
import com.evradex.content.parser.ParseException;
import com.evradex.content.parser.Parser;
import com.evradex.content.request.ContentRequest;
import com.evradex.content.request.ContentRequestImpl;
import com.evradex.content.request.NeomadCache;
import com.evradex.content.retry.DefaultRetryPolicy;
import com.evradex.content.retry.RetryPolicy;
import com.evradex.io.http.HttpProgressListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ContentQuery extends Query {

	private ContentRequest requestImpl;
	private String contentResponseType;
	private int priority = Priority.NORMAL;
	private Map<String, String> headers;
	private Map<String, String> urlParams;
	private String parameterParserType;
	private Parser parameterParser;
	private Object parameter;
	private String responseParserType;
	private Parser responseParser;
	private String networkType;
	private Network network;
	private RetryPolicy retryPolicy;
	private String retryPolicyType;
	private String cacheType;
	private NeomadCache cache;
	private String callbackType;
	private static final String HEADER_CONTENT_TYPE = "Content-Type";
	private boolean isIntermediateResponse = false;
	/**
	 * The protected constructor leaves the request unset, so setRequest must be called before any
	 * method that delegates to it.
	 */
	protected ContentQuery() {
		headers = new HashMap<String, String>();
		urlParams = new HashMap<String, String>();
	}

	private static Map<String, String> nonNullMap(Map<String, String> map) {
		return map == null ? new HashMap<String, String>() : map;
	}

	public ContentQuery(int method, String url) {
		this();
		setRequest(new ContentRequestImpl(this, method, url));
		// Installs a DefaultRetryPolicy at once, so getRetryPolicy returns this policy instead of
		// looking one up by retry policy type, unless setRetryPolicy(null) clears it.
		setRetryPolicy(new DefaultRetryPolicy());
	}

	public final Object getTag() {
		return requestImpl.getTag();
	}
	/**
	 * Associates an opaque token with this request that is used to identify the request.
	 *
	 * @param tag The tag that can be used to cancel the request.
	 */
	public void setTag(Object tag) {
		requestImpl.setTag(tag);
	}

	/**
	 * Marks this request as canceled.
	 */
	public void cancel() {
		requestImpl.cancel();
	}


	/**
	 * Returns true if this request has been canceled.
	 */
	public final boolean isCanceled() {
		return requestImpl.isCanceled();
	}


	private void resetQueryState() {
			// The intermediate flag and the request state are cleared before each execution, so
			// state from an earlier run does not carry into this one.
			setIntermediateResponse(false);
			requestImpl.reset();
	}

	@Override
	protected final void onExecute() {
		resetQueryState();
		getContentManager().executeContentQuery(this);
	}
	
	/**
	 * Returns the event type to dispatch the response
	 *
	 */
	public String getContentResponseType() {
		return contentResponseType;
	}

	public void setContentResponseType(String contentResponseType) {
		this.contentResponseType = contentResponseType;
	}
	public void setUrlParams(Map<String, String> urlParams) {
		// Null is replaced by an empty map, so getUrl can call isEmpty without a null check.
		this.urlParams = nonNullMap(urlParams);
	}
	public byte[] getBody() throws AuthFailureError {
		// A set parameter is serialized by the parameter parser; otherwise the request's own
		// default body is used.
		if (hasParameter()) {
			Parser parser = getParameterParser();
			return parser.serialize(getParameter());
		} else {
			return requestImpl.getDefaultBody();
		}
	}

	public final void setShouldCache(boolean shouldCache) {
		requestImpl.setShouldCache(shouldCache);
	}

	public final boolean shouldCache() {
		return requestImpl.shouldCache();
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		// Accepts LOW (0) through IMMEDIATE (3); a value such as 4 or -1 throws.
		if (priority < Priority.LOW || priority > Priority.IMMEDIATE)
			throw new IllegalArgumentException("Bad priority value: priority=" + priority
					+ " , should be one of IMMEDIATE,HIGH,NORMAL,LOW");
		this.priority = priority;
	}

	public final int getTimeoutMs() {
		return requestImpl.getTimeoutMs();
	}
	public void markDelivered() {
		requestImpl.markDelivered();
	}

	public boolean hasHadResponseDelivered() {
		return requestImpl.hasHadResponseDelivered();
	}

	public final int getSequence() {
		return requestImpl.getSequence();
	}

	public final void setSequence(int sequence) {
		requestImpl.setSequence(sequence);
	}
	public String getUrl() {
		// Query parameters are appended only when some are set. getCacheKey uses this URL, so the
		// same path with different parameters gives different cache entries.
		String url = requestImpl.getDefaultUrl();
		return (!this.urlParams.isEmpty()) ? toUrlParamsString(url) : url;
	}

	public String getCacheKey() {
		return getUrl();
	}

	public CacheEntry getCacheEntry() {
		return requestImpl.getCacheEntry();
	}

	public void setCacheEntry(CacheEntry entry) {
		requestImpl.setCacheEntry(entry);
	}
	
	public final int getMethod() {
		return requestImpl.getMethod();
	}
	public String getBodyContentType() {
		// A Content-Type header set on the query overrides the request's default. The map lookup
		// is case-sensitive, so only that exact key matches.
		if (headers.containsKey(HEADER_CONTENT_TYPE)) {
			return headers.get(HEADER_CONTENT_TYPE);
		}
		return requestImpl.getDefaultBodyContentType();
	}

	public String getParameterParserType() {
		return parameterParserType;
	}

	public void setParameterParserType(String parameterParserType) {
		this.parameterParserType = parameterParserType;
	}

	public Parser getParameterParser() {
		// An explicit parser wins. Otherwise the manager's parser for the type is used, which is
		// NoParser when the type is unregistered. With no manager, NoParser is used.
		return ContentManager.getComponent(parameterParser, getContentManager() != null ? getContentManager().getParserByType(getParameterParserType()) : NoParser.INSTANCE);
	}

	public void setParameterParser(Parser parser) {
		this.parameterParser = parser;
	}

	public String getResponseParserType() {
		return responseParserType;
	}

	public void setResponseParserType(String responseParserType) {
		this.responseParserType = responseParserType;
	}

	public Parser getResponseParser() {
		// Resolved like the parameter parser, but keyed by the response parser type.
		return ContentManager.getComponent(responseParser, getContentManager() != null ? getContentManager().getParserByType(getResponseParserType()) : NoParser.INSTANCE);
	}

	public void setResponseParser(Parser parser) {
		this.responseParser = parser;
	}
	public Network getNetwork() {
		// Resolved the same way, except that without a manager the fallback is NoNetwork instead
		// of the manager's default HttpNetwork.
		return ContentManager.getComponent(network, getContentManager() != null ? getContentManager().getNetworkByType(getNetworkType()) : NoNetwork.INSTANCE);
	}
	public void setNetwork(Network network) {
		this.network = network;
	}
	public String getNetworkType() {
		return networkType;
	}

	public void setNetworkType(String networkType) {
		this.networkType = networkType;
	}

	public void setDownloadProgressListener(HttpProgressListener listener) {
		requestImpl.setProgressListener(listener);
	}
	public HttpProgressListener getProgressListener() {
		return requestImpl.getProgressListener();
	}
	public boolean hasProgressListener() {
		return requestImpl.hasProgressListener();
	}
	public NeomadCache getVolleyCache() {
		// Resolved the same way, falling back to NO_CACHE when no manager is attached.
		return ContentManager.getComponent(cache, getContentManager() != null ? getContentManager().getVolleyCacheByType(getCacheType()) : NeomadCache.NO_CACHE);
	}
	public Cache getCache() {
		// Returns only a cache set directly on the query; a cache registered by type is reached
		// through getVolleyCache.
		return cache!=null ? cache.getCacheImpl() : null;
	}

	public void setCache(Cache cache) {
		this.cache = cache!=null ? new NeomadCache(cache) : null;
	}
	public String getCacheType() {
		return cacheType;
	}

	public void setCacheType(String cacheType) {
		this.cacheType = cacheType;
	}
	/**
	 * The request instance that is transformed to 
	 * VolleyRequest if needed 
	 */
	public Request<?> getRequest() {
		return requestImpl.getVolleyRequest();
	}

	protected void setRequest(ContentRequest requestImpl) {
		this.requestImpl = requestImpl;
	}
	public String getCallbackType() {
		return callbackType;
	}

	public boolean hasParameter() {
		return this.parameter != null;
	}
	public Object getParameter() {
		return parameter;
	}

	public void setParameter(Object parameter) {
		this.parameter = parameter;
	}

	public RetryPolicy getRetryPolicy() {
		// The manager's policy is taken once and kept, so the retry state carries over between calls.
		if (retryPolicy == null && getContentManager() != null) {
			retryPolicy = getContentManager().getRetryPolicyByType(getRetryPolicyType());
		}
		return retryPolicy;
	}

	public void setRetryPolicy(RetryPolicy retryPolicy) {
		this.retryPolicy = retryPolicy;
	}

	public String getRetryPolicyType() {
		return retryPolicyType;
	}

	public void setRetryPolicyType(String retryPolicyType) {
		this.retryPolicyType = retryPolicyType;
	}

	@Override
	public String toString() {
		return getClass().getName() + " [" + getUrl() + "]";
	}
	public void deliverError(VolleyError volleyError) {
		// The query must be attached to a manager, which converts the error and sends a
		// ContentError on its event bus.
		getContentManager().postError(requestImpl.getVolleyRequest(),volleyError);
	}
	public Object deserialize(byte[] rawdata) {
		return getResponseParser().deserialize(rawdata);
	}
	public Response<Object> parseNetworkResponse(NetworkResponse response) {
		// The body is deserialized before the cache headers are read, so a parse failure yields an
		// error response and nothing is cached. A cache entry is created only when the headers
		// yield one, and it keeps the deserialized object alongside the Volley request.
		try {
			Object object = getResponseParser().deserialize(response.data);
			CacheEntry cacheEntry = null;
			com.android.volley.Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
			if (entry != null) {
				cacheEntry = new CacheEntry(entry);
				cacheEntry.setRequest(requestImpl.getVolleyRequest());
				cacheEntry.setDeserializedData(object);
			}
			return Response.success(object, cacheEntry);
		} catch(ContentException ex) {
			throw ex;
		} catch (Exception e) {
			return Response.error(new VolleyError(new ParseException(e.getMessage(),e)));
		}
	}
	public void addMarker(String tag) {
		// Only these two marker strings change the flag that ContentResponse.isIntermediate reads.
		// Other tags are ignored, and the tag must not be null.
		if (tag.equals("intermediate-response"))
			isIntermediateResponse = true;
		else if (tag.equals("final-response"))
			isIntermediateResponse = false;
		
	}
	public Map<String, String>  getHeaders() {
		// Returns the live header map, so a Content-Type entry added here also changes
		// getBodyContentType.
		return headers;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = nonNullMap(headers);
	}
	private String toUrlParamsString(String url) {
		// Example: '/items' with {q: 'a b'} becomes '/items?q=a+b', and '/items?x=1' becomes
		// '/items?x=1&q=a+b'. Pairs are appended in HashMap iteration order.
		StringBuilder encodedParams = new StringBuilder();
		String separator = "?";
		if (url.contains("?"))
			separator = "&";
		encodedParams.append(url);
		for (String key : urlParams.keySet()) {
			encodedParams.append(separator).append(encodeParam(key));
			encodedParams.append("=").append(encodeParam(urlParams.get(key)));	
			separator = "&";
		}
		return encodedParams.toString();
	}

	private static String encodeParam(String value) {
		try {
			// String.valueOf turns a null value into the text 'null'. UTF-8 support is required of
			// every Java platform, so the catch only rethrows unchecked.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns the current timeout.
	 */
	public int getCurrentTimeout() {
		return getRetryPolicy().getCurrentTimeout();
	}

	/**
	 * Returns the current retry count.
	 */
	public int getCurrentRetryCount() {
		return getRetryPolicy().getCurrentRetryCount();
	}

	/**
	 * Prepares the request for another retry, or throws a VolleyError
	 * if the policy is exhausted.
	 */
	public void retry(VolleyError volleyError) throws VolleyError {
		// The Volley error is converted and offered to the retry policy as a ContentError, and a
		// policy that allows another attempt returns normally.
		ContentException exception = VolleyErrorUtil.convertToContentException(this,volleyError);
		try {
			ContentError contentError = new ContentError(exception,this);
			getRetryPolicy().retry(contentError);
		} catch (ContentException e) {
			// When the policy throws back the exception it was given, Volley receives its original
			// error. Any other ContentException is wrapped in a new VolleyError.
			if (e.equals(exception))
				throw volleyError; // rethrows the original VolleyError
			else
				throw new VolleyError(e);
		}
	}
	public Map<String, String> getParams() {
		// Returns the live parameter map that getUrl appends, so changes to it show up in later
		// URLs.
		return this.urlParams;
	}

	public boolean hasIntermediateResponse() {
		return isIntermediateResponse;
	}

	public void setIntermediateResponse(boolean isIntermediateResponse) {
		this.isIntermediateResponse = isIntermediateResponse;
	}
	
}
