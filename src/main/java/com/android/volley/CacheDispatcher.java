package com.android.volley;

import android.os.Process;

import com.evradex.content.cache.CacheEntry;

import java.util.Collections;
import java.util.concurrent.BlockingQueue;

/**
 * Thread that answers requests from the cache delegate of each request, and passes on to the
 * network queue what is missing, expired or in need of a refresh.
 */
public class CacheDispatcher extends Thread {

    private final BlockingQueue<Request<?>> cacheQueue;
    private final BlockingQueue<Request<?>> networkQueue;
    private final Cache cache;
    private final ResponseDelivery delivery;
    private volatile boolean quit = false;

    public CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue,
            Cache cache, ResponseDelivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        cache.initialize();
        while (true) {
            final Request<?> request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            try {
                dispatch(request);
            } catch (Exception e) {
                VolleyLog.e(e, "Unhandled exception %s", e.toString());
                delivery.postError(request, new VolleyError(e));
            }
        }
    }

    private void dispatch(final Request<?> request) {
        request.addMarker("cache-queue-take");
        if (request.isCanceled()) {
            request.finish("cache-discard-canceled");
            return;
        }
        Cache.Entry entry = cache.getDelegate(request).get(request.getCacheKey());
        if (entry == null) {
            request.addMarker("cache-miss");
            networkQueue.add(request);
            return;
        }
        if (entry.isExpired()) {
            request.addMarker("cache-hit-expired");
            request.setCacheEntry(entry);
            networkQueue.add(request);
            return;
        }
        request.addMarker("cache-hit");
        Response<?> response = parse(request, entry);
        request.addMarker("cache-hit-parsed");
        if (!entry.refreshNeeded()) {
            delivery.postResponse(request, response);
            return;
        }
        // The cached answer is delivered at once as an intermediate response, then the request
        // goes to the network to fetch the fresh one.
        request.addMarker("cache-hit-refresh-needed");
        request.setCacheEntry(entry);
        response.intermediate = true;
        request.addMarker("intermediate-response");
        delivery.postResponse(request, response, new Runnable() {
            @Override
            public void run() {
                networkQueue.add(request);
            }
        });
    }

    /**
     * An entry that already holds the deserialized object is answered with it; otherwise its bytes
     * are parsed by the request.
     */
    private static Response<?> parse(Request<?> request, Cache.Entry entry) {
        if (entry instanceof CacheEntry && ((CacheEntry) entry).getDeserializedData() != null) {
            return Response.success(((CacheEntry) entry).getDeserializedData(), entry);
        }
        return request.parseNetworkResponse(new NetworkResponse(entry.data,
                entry.responseHeaders != null ? entry.responseHeaders : Collections.<String, String>emptyMap()));
    }
}
