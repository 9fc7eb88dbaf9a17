/*
 * Owns a lazily started Volley request queue and registries of networks, caches, retry policies
 * and parsers, each keyed by a type string and each lookup falling back to a default. Queries
 * arrive through postQuery, or as bus events whose type equals the manager's name. A content query
 * then adds its request to the queue. Results and failures come back through postResponse and
 * postError, which send ContentResponse or ContentError events on the bus, so a bus must be set
 * before answers can reach anyone.
 */
package com.evradex.content;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.evradex.content.cache.Cache;
import com.evradex.content.network.HttpNetwork;
import com.evradex.content.network.Network;
import com.evradex.content.parser.NoParser;
import com.evradex.content.parser.Parser;
import com.evradex.content.request.ContentCache;
import com.evradex.content.request.ContentNetwork;
import com.evradex.content.request.ContentRequest;
import com.evradex.content.request.NeomadCache;
import com.evradex.content.retry.DefaultRetryPolicy;
import com.evradex.content.retry.RetryPolicy;
import com.evradex.event.Event;
import com.evradex.event.EventBus;
import com.evradex.event.EventReceiver;

import java.util.HashMap;
import java.util.Map;

public class ContentManager implements EventReceiver {
	public final static String DEFAULT_NAME = ContentManager.class.getName();

	/**
	 * Number of network dispatcher threads given to the queue, unless a constructor supplies
	 * another count.
	 */
	private static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;

	private RequestQueue requestQueue;
	private Map networks = new HashMap(); // of <String, Network>
	private Map caches = new HashMap(); // of <String, NeomadCache>
	private Map retryPolicies = new HashMap(); // of <String, RetryPolicy>
	private Map parsers = new HashMap(); // of <String, Parser>
	private int nbNetworkThreads = DEFAULT_NETWORK_THREAD_POOL_SIZE;
	private final String name;
	private Network defaultNetwork = new HttpNetwork();
	private NeomadCache defaultCache = NeomadCache.NO_CACHE;
	private EventBus eventBus;

	public ContentManager() {
		this(DEFAULT_NAME);
	}

	public ContentManager(String name) {
		this(name, DEFAULT_NETWORK_THREAD_POOL_SIZE);
	}

	public ContentManager(String name, int nbNetworkThreads) {
		this.name = name;
		this.nbNetworkThreads = nbNetworkThreads;
		// VolleyLog settings are static, so the tag and debug flag set here apply to every manager
		// in the process.
		VolleyLog.setTag("ContentManager");
		setDebugEnabled(false);
	}
	public void setDebugEnabled(boolean b) {
		VolleyLog.DEBUG = b;
	}

	public void setEventBus(EventBus eventBus) {
		// Swapping buses unregisters this manager from the old bus and registers it under its name
		// on the new one. Passing null only detaches it.
		EventBus oldEventBus = this.eventBus;
		this.eventBus = eventBus;
		if (oldEventBus != null)
			oldEventBus.unregister(this);
		if (eventBus != null)
			eventBus.register(this.name, this);
	}

	public void postQuery(Query query) {
		// Runs synchronously on the caller's thread. The query is bound first because onExecute
		// reads the manager back through getContentManager.
		query.setContentManager(this);
		query.onExecute();
	}
	public void postContentQuery(ContentQuery query) {
		postQuery(query);
	}
	void executeContentQuery(ContentQuery query) {
		getStartedRequestQueue().add(query.getRequest());
	}

	private RequestQueue getStartedRequestQueue() {
		// Creates and starts the queue on first use, with the caches map behind its cache layer
		// and nbNetworkThreads dispatchers. The methods start, getRequestQueue and
		// executeContentQuery all go through here.
		if (requestQueue == null) {
			requestQueue = new RequestQueue(new ContentCache(caches), new ContentNetwork(), nbNetworkThreads);
			requestQueue.start();
		}
		return requestQueue;
	}

	public RequestQueue getRequestQueue() {
		return getStartedRequestQueue();
	}

	public void onReceiveEvent(Event event) {
		// Events whose type equals this manager's name carry the Query to run as their value.
		if (event.hasType(name)) {
			postQuery((Query) event.getValue());
		}
	}

	public void stop() {
		if (requestQueue != null) {
			requestQueue.stop();
		}
		// Dropping the reference means the next post builds and starts a new queue.
		requestQueue = null;
	}

	public void clear() {
		// Only the type registries are emptied; the default network and cache stay as they are.
		networks.clear();
		caches.clear();
		parsers.clear();
		retryPolicies.clear();
	}

	public void start() {
		getStartedRequestQueue();
	}

	public void cancelAll(final QueryFilter filter) {
		// Does nothing before the queue has started. Each queued request is handed to the filter
		// as the ContentQuery it belongs to.
		if (requestQueue != null) {
			requestQueue.cancelAll(new RequestQueue.RequestFilter(){
				public boolean apply(Request request) {
					ContentRequest contentRequest = (ContentRequest)request;
					return filter.apply(contentRequest.getQuery());
				}
				
			});
		}
	}
	public void cancelAll(Object tag) {
		if (requestQueue != null) {
			requestQueue.cancelAll(tag);
		}
	}

	public final String getName() {
		return name;
	}

	public void postResponse(Request<?> request, Object response) {
		// Without a bus the response is only logged and never reaches a listener.
		if (this.eventBus == null)
			Log.e("ContentManager", "No event bus set");
		else {
			ContentRequest contentRequest = ((ContentRequest) request);
			this.eventBus.send(new ContentResponse(response, contentRequest.getQuery()));
		}
	}

	public void postError(Request<?> request, VolleyError e) {
		postContentError(request, e);
	}

	private void postContentError(Request<?> request, VolleyError e) {
		if (this.eventBus == null)
			Log.e("ContentManager", "No event bus set");
		else {
			ContentRequest contentRequest = ((ContentRequest) request);
			// The VolleyError is converted into a ContentException tied to the query, and the
			// error event carries that query as its source.
			this.eventBus.send(new ContentError(VolleyErrorUtil.convertToContentException(contentRequest.getQuery(), e), contentRequest.getQuery()));
		}
	}

	public Network getNetworkByType(String type) {
		return getComponent((Network) this.networks.get(type), defaultNetwork);
	}

	public Parser getParserByType(String type) {
		return getComponent((Parser) this.parsers.get(type), NoParser.INSTANCE);
	}

	public  RetryPolicy getRetryPolicyByType(String type) {
		// An unregistered type gets a fresh DefaultRetryPolicy on each call, so retry state is not
		// shared between queries.
		return getComponent((RetryPolicy) this.retryPolicies.get(type), new DefaultRetryPolicy());
	}

	public void putRetryPolicy(String type, RetryPolicy factory) {
		retryPolicies.put(type, factory);
	}

	public void removeRetryPolicy(String type) {
		retryPolicies.remove(type);
	}

	public void putCache(String type, Cache cache) {
		// Null caches are ignored rather than stored. Each cache is wrapped in a NeomadCache for
		// the queue's cache layer.
		if (cache != null)
			this.caches.put(type, new NeomadCache(cache));
	}

	public void removeCache(String type) {
		caches.remove(type);
	}

	public void putParser(String type, Parser parser) {
		this.parsers.put(type, parser);
	}

	public void removeParser(String type) {
		this.parsers.remove(type);
	}

	public void putNetwork(String type, Network network) {
		this.networks.put(type, network);
	}

	public void removeNetwork(String type) {
		this.networks.remove(type);
	}
	public Cache getCacheByType(String type) {
		// Unwraps the cache registered for the type, or the default cache when none is registered.
		NeomadCache cache = getVolleyCacheByType(type);
		return cache!=null ? cache.getCacheImpl() : null;
	}

	public Network getDefaultNetwork() {
		return defaultNetwork;
	}

	public void setDefaultNetwork(Network defaultNetwork) {
		// Null restores an HttpNetwork, so getNetworkByType never returns null.
		this.defaultNetwork = defaultNetwork!=null ? defaultNetwork : new HttpNetwork();
	}

	public NeomadCache getDefaultCache() {
		return defaultCache;
	}

	public void setDefaultCache(NeomadCache defaultCache) {
		// Null restores NO_CACHE, so cache lookups by type never return null.
		this.defaultCache = defaultCache!=null ? defaultCache : NeomadCache.NO_CACHE;
	}
	public NeomadCache getVolleyCacheByType(String type) {
		return getComponent((NeomadCache) this.caches.get(type), defaultCache);
	}

	static <T> T getComponent(T component, T defaultValue) {
		// Returns component unless it is null. For example, getComponent(null, NoParser.INSTANCE)
		// yields NoParser.INSTANCE.
		return component != null ? component : defaultValue;
	}
}
