package com.android.volley;

import com.evradex.io.http.HttpProgressListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * Base of every request the queue runs. Besides the usual request state, a request can be reset
 * to run again on the queue and can carry a download progress listener.
 *
 * @param <T> the type of the parsed response
 */
public abstract class Request<T> implements Comparable<Request<T>> {

    /**
     * Supported request methods.
     */
    public interface Method {
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    /**
     * Priority values; the queue takes higher priorities first.
     */
    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    private final int method;
    private final String url;
    private String redirectUrl;
    private final Response.ErrorListener errorListener;
    private Integer sequence;
    private RequestQueue requestQueue;
    private boolean shouldCache = true;
    private boolean canceled;
    private boolean responseDelivered;
    private RetryPolicy retryPolicy;
    private Cache.Entry cacheEntry;
    private Object tag;
    private HttpProgressListener progressListener;

    public Request(int method, String url, Response.ErrorListener listener) {
        this.method = method;
        this.url = url;
        this.errorListener = listener;
        setRetryPolicy(new DefaultRetryPolicy());
    }

    public int getMethod() {
        return method;
    }

    public Request<?> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    /**
     * Records a step of the request's life (queue taken, cache hit, ...); logged in debug mode.
     */
    public void addMarker(String tag) {
        if (VolleyLog.DEBUG) {
            VolleyLog.d("%s [%s] %s", tag, Thread.currentThread().getName(), this);
        }
    }

    /**
     * The request is done: the queue forgets it and releases the requests waiting for its key.
     */
    void finish(String tag) {
        addMarker(tag);
        if (requestQueue != null) {
            requestQueue.finish(this);
        }
        onFinish();
    }

    /**
     * Hook for subclasses, called once the request is finished.
     */
    protected void onFinish() {
    }

    public Request<?> setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
        return this;
    }

    public final Request<?> setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public final int getSequence() {
        if (sequence == null) {
            throw new IllegalStateException("getSequence called before the request was queued");
        }
        return sequence;
    }

    /**
     * Returns the URL to fetch, which is the redirect target once the network followed one.
     */
    public String getUrl() {
        return redirectUrl != null ? redirectUrl : url;
    }

    public String getOriginUrl() {
        return url;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getCacheKey() {
        return url;
    }

    public Request<?> setCacheEntry(Cache.Entry entry) {
        this.cacheEntry = entry;
        return this;
    }

    public Cache.Entry getCacheEntry() {
        return cacheEntry;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Clears what a previous run left (cancel and delivery flags, cache entry, redirect), so the
     * same request can be added to the queue again.
     */
    public void reset() {
        canceled = false;
        responseDelivered = false;
        cacheEntry = null;
        redirectUrl = null;
    }

    public boolean hasProgressListener() {
        return progressListener != null;
    }

    public HttpProgressListener getProgressListener() {
        return progressListener;
    }

    /**
     * The listener is told how many bytes of the response body have arrived.
     */
    public void setProgressListener(HttpProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    /**
     * Parameters sent as a form-encoded body by getBody; none by default.
     */
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    protected String getParamsEncoding() {
        return DEFAULT_PARAMS_ENCODING;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    /**
     * Returns the form-encoded parameters, or null when there are none.
     */
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        String encoding = getParamsEncoding();
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.getKey(), encoding)).append('=')
                        .append(URLEncoder.encode(param.getValue(), encoding));
            }
            return body.toString().getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + encoding, e);
        }
    }

    public final Request<?> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public final boolean shouldCache() {
        return shouldCache;
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    public final int getTimeoutMs() {
        return retryPolicy.getCurrentTimeout();
    }

    public void markDelivered() {
        responseDelivered = true;
    }

    public boolean hasHadResponseDelivered() {
        return responseDelivered;
    }

    /**
     * Turns the raw response into the parsed result (called on a worker thread).
     */
    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /**
     * Lets a subclass give a more precise error; the error is kept by default.
     */
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return volleyError;
    }

    /**
     * Hands the parsed result to its listener (called on the delivery thread).
     */
    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    /**
     * Higher priority first; the same priority in the order the requests were queued.
     */
    @Override
    public int compareTo(Request<T> other) {
        Priority left = getPriority();
        Priority right = other.getPriority();
        return left == right ? getSequence() - other.getSequence() : right.ordinal() - left.ordinal();
    }

    @Override
    public String toString() {
        return (canceled ? "[X] " : "[ ] ") + getUrl() + " " + getPriority() + " " + sequence;
    }
}
