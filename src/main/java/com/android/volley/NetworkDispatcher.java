/*
 * Runs a loop that blocks on the network queue and sends each request through the Network. A
 * request then either finishes early or has its reply parsed, its cache entry written to that
 * request's cache delegate, and its result posted to the delivery. Every thrown error or exception
 * is posted to the delivery as a VolleyError, so one failing request does not end the loop. quit
 * sets the volatile flag before interrupting, so the interrupted take sees it and returns.
 */
package com.android.volley;

import android.os.Process;
import android.os.SystemClock;

import java.util.concurrent.BlockingQueue;

/**
 * Thread that performs the requests of the network queue, parses their responses, writes them to
 * the cache delegate of each request and posts them to the delivery.
 */
public class NetworkDispatcher extends Thread {

    private final BlockingQueue<Request<?>> queue;
    private final Network network;
    private final Cache cache;
    private final ResponseDelivery delivery;
    private volatile boolean quit = false;

    public NetworkDispatcher(BlockingQueue<Request<?>> queue, Network network, Cache cache,
            ResponseDelivery delivery) {
        this.queue = queue;
        this.network = network;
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
        while (true) {
            final Request<?> request;
            try {
                // take blocks until a request arrives; an interrupt while quit is unset is ignored
                // and the loop waits again.
                request = queue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            // The timer starts after take, so the time set on an error covers the network call and
            // parsing, not the wait in the queue.
            long start = SystemClock.elapsedRealtime();
            try {
                perform(request);
            } catch (VolleyError error) {
                error.setNetworkTimeMs(SystemClock.elapsedRealtime() - start);
                // Only a VolleyError passes through the request's parseNetworkError; other
                // exceptions are wrapped as they are.
                delivery.postError(request, request.parseNetworkError(error));
            } catch (Exception e) {
                VolleyLog.e(e, "Unhandled exception %s", e.toString());
                VolleyError error = new VolleyError(e);
                error.setNetworkTimeMs(SystemClock.elapsedRealtime() - start);
                delivery.postError(request, error);
            }
        }
    }

    private void perform(Request<?> request) throws VolleyError {
        request.addMarker("network-queue-take");
        if (request.isCanceled()) {
            request.finish("network-discard-cancelled");
            return;
        }
        NetworkResponse networkResponse = network.performRequest(request);
        request.addMarker("network-http-complete");
        // A 304 after the cached answer was already delivered has nothing new to deliver.
        if (networkResponse.notModified && request.hasHadResponseDelivered()) {
            request.finish("not-modified");
            return;
        }
        // Progress is reported once, after the whole body has arrived, with the body length as
        // both values; for example, a 2048-byte body gives (2048, 2048).
        if (request.hasProgressListener() && networkResponse.data != null) {
            long length = networkResponse.data.length;
            request.getProgressListener().onProgressUpdate(length, length);
        }
        Response<?> response = request.parseNetworkResponse(networkResponse);
        request.addMarker("network-parse-complete");
        if (request.shouldCache() && response.cacheEntry != null) {
            cache.getDelegate(request).put(request.getCacheKey(), response.cacheEntry);
            request.addMarker("network-cache-written");
        }
        // Setting this flag is what lets the 304 check above finish a later network pass of this
        // request without delivering again.
        request.markDelivered();
        request.addMarker("final-response");
        delivery.postResponse(request, response);
    }
}
