package com.evradex.content.retry;

import com.android.volley.VolleyError;
import com.evradex.content.ContentError;
import com.evradex.content.ContentException;

/**
 * Default retry policy for a request.
 */
public class DefaultRetryPolicy implements RetryPolicy {

    /**
     * All timeout and retry-count state lives in this wrapped Volley policy; this class only
     * adapts the error types.
     */
    final com.android.volley.RetryPolicy volleyPolicy;

    /**
     * Constructs a new retry policy using the default timeouts.
     */
    public DefaultRetryPolicy() {
        volleyPolicy = new com.android.volley.DefaultRetryPolicy();
    }

    /**
     * Constructs a new retry policy.
     * 
     * @param initialTimeoutMs The initial timeout for the policy.
     * @param maxNumRetries The maximum number of retries.
     * @param backoffMultiplier Backoff multiplier for the policy.
     */
    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        volleyPolicy = new com.android.volley.DefaultRetryPolicy(initialTimeoutMs, maxNumRetries,
                backoffMultiplier);
    }

    /**
     * Returns the current timeout.
     */
    @Override
    public int getCurrentTimeout() {
        return volleyPolicy.getCurrentTimeout();
    }

    /**
     * Returns the current retry count.
     */
    @Override
    public int getCurrentRetryCount() {
        return volleyPolicy.getCurrentRetryCount();
    }

    /**
     * @throws ContentException in the event that the maximum retry count has
     *             been reached.
     */
    @Override
    public void retry(ContentError contentError) throws ContentException {
        ContentException ce = contentError.getContentException();
        // The content exception is wrapped so the Volley policy can count the attempt and apply
        // its backoff to the timeout.
        VolleyError volleyError = new VolleyError(ce);
        try {
            volleyPolicy.retry(volleyError);
        } catch (VolleyError e) {
            // Once Volley gives up, the caller gets the original ContentException, not the Volley
            // error.
            throw ce;
        }
    }

}
