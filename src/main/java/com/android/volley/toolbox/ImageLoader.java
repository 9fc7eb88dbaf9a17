package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView.ScaleType;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Loads images through a request queue and an image cache. Requests for the same URL and size
 * share one network request, and their results are handed out in batches on the main thread.
 * Subclasses may build the request themselves (createImageRequest); that request must report
 * its result through onGetImageSuccess / onGetImageError under the cache key it was given.
 * All public calls must be made on the main thread.
 */
public class ImageLoader {

    /**
     * Cache of decoded bitmaps, keyed by getCacheKey.
     */
    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    /**
     * Receives the image; onResponse is called at once from get (isImmediate true, with the
     * bitmap if it was cached, else with none), then again when the image has arrived.
     */
    public interface ImageListener extends Response.ErrorListener {
        void onResponse(ImageContainer response, boolean isImmediate);
    }

    private final RequestQueue requestQueue;
    private final ImageCache cache;
    private final Map<String, Batch> inFlight = new HashMap<String, Batch>();
    private final Map<String, Batch> answered = new HashMap<String, Batch>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int batchedResponseDelayMs = 100;
    private Runnable pendingDelivery;

    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        this.requestQueue = queue;
        this.cache = imageCache;
    }

    /**
     * Key of an image in the cache and among the requests in flight.
     */
    public static String getCacheKey(String url, int maxWidth, int maxHeight) {
        return "#W" + maxWidth + "#H" + maxHeight + url;
    }

    public boolean isCached(String requestUrl, int maxWidth, int maxHeight) {
        checkMainThread();
        return cache.getBitmap(getCacheKey(requestUrl, maxWidth, maxHeight)) != null;
    }

    public ImageContainer get(String requestUrl, ImageListener listener) {
        return get(requestUrl, listener, 0, 0);
    }

    /**
     * The scale type does not change the decoded image, whose bounds keep its aspect ratio.
     */
    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight,
            ScaleType scaleType) {
        return get(requestUrl, listener, maxWidth, maxHeight);
    }

    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight) {
        checkMainThread();
        String cacheKey = getCacheKey(requestUrl, maxWidth, maxHeight);
        Bitmap cached = cache.getBitmap(cacheKey);
        if (cached != null) {
            ImageContainer container = new ImageContainer(cached, requestUrl, null, null);
            if (listener != null) {
                listener.onResponse(container, true);
            }
            return container;
        }
        ImageContainer container = new ImageContainer(null, requestUrl, cacheKey, listener);
        if (listener != null) {
            listener.onResponse(container, true);
        }
        Batch batch = inFlight.get(cacheKey);
        if (batch != null) {
            batch.containers.add(container);
            return container;
        }
        Request<?> request = createImageRequest(cacheKey, requestUrl, maxWidth, maxHeight);
        inFlight.put(cacheKey, new Batch(request, container));
        requestQueue.add(request);
        return container;
    }

    /**
     * Builds the request for one image; by default an ImageRequest whose result goes to
     * onGetImageSuccess / onGetImageError.
     */
    protected Request<?> createImageRequest(final String cacheKey, String requestUrl, int maxWidth,
            int maxHeight) {
        return new ImageRequest(Request.Method.GET, requestUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                onGetImageSuccess(cacheKey, response);
            }
        }, maxWidth, maxHeight, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onGetImageError(cacheKey, error);
            }
        });
    }

    public void setBatchedResponseDelay(int newBatchedResponseDelayMs) {
        batchedResponseDelayMs = newBatchedResponseDelayMs;
    }

    public void onGetImageSuccess(String cacheKey, Bitmap response) {
        cache.putBitmap(cacheKey, response);
        Batch batch = inFlight.remove(cacheKey);
        if (batch != null) {
            batch.bitmap = response;
            deliver(cacheKey, batch);
        }
    }

    public void onGetImageError(String cacheKey, VolleyError error) {
        Batch batch = inFlight.remove(cacheKey);
        if (batch != null) {
            batch.error = error;
            deliver(cacheKey, batch);
        }
    }

    /**
     * Answers are gathered for batchedResponseDelayMs and handed out together.
     */
    private void deliver(String cacheKey, Batch batch) {
        answered.put(cacheKey, batch);
        if (pendingDelivery != null) {
            return;
        }
        pendingDelivery = new Runnable() {
            @Override
            public void run() {
                List<Batch> batches = new ArrayList<Batch>(answered.values());
                answered.clear();
                pendingDelivery = null;
                for (Batch done : batches) {
                    for (ImageContainer container : done.containers) {
                        if (container.listener == null) {
                            continue;
                        }
                        if (done.error == null) {
                            container.bitmap = done.bitmap;
                            container.listener.onResponse(container, false);
                        } else {
                            container.listener.onErrorResponse(done.error);
                        }
                    }
                }
            }
        };
        handler.postDelayed(pendingDelivery, batchedResponseDelayMs);
    }

    private static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
    }

    /**
     * One caller's handle on an image request.
     */
    public class ImageContainer {
        private Bitmap bitmap;
        private final String requestUrl;
        private final String cacheKey;
        private final ImageListener listener;

        public ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey, ImageListener listener) {
            this.bitmap = bitmap;
            this.requestUrl = requestUrl;
            this.cacheKey = cacheKey;
            this.listener = listener;
        }

        /**
         * This caller gives up; the request is cancelled when no other caller waits for it.
         */
        public void cancelRequest() {
            if (listener == null) {
                return;
            }
            Batch batch = inFlight.get(cacheKey);
            if (batch != null) {
                batch.containers.remove(this);
                if (batch.containers.isEmpty()) {
                    batch.request.cancel();
                    inFlight.remove(cacheKey);
                }
                return;
            }
            batch = answered.get(cacheKey);
            if (batch != null) {
                batch.containers.remove(this);
                if (batch.containers.isEmpty()) {
                    answered.remove(cacheKey);
                }
            }
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getRequestUrl() {
            return requestUrl;
        }
    }

    /**
     * One request in flight with the containers waiting for it, then its answer.
     */
    private static class Batch {
        private final Request<?> request;
        private final List<ImageContainer> containers = new LinkedList<ImageContainer>();
        private Bitmap bitmap;
        private VolleyError error;

        Batch(Request<?> request, ImageContainer container) {
            this.request = request;
            containers.add(container);
        }
    }
}
