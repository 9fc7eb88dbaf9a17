package com.evradex.content.retry;

import com.evradex.content.ContentError;
import com.evradex.content.ContentException;

/**
 * Retry policy for a request.
 */
public interface RetryPolicy {

    /**
     * Returns the current timeout.
     */
    public int getCurrentTimeout();

    /**
     * Returns the current retry count.
     */
    public int getCurrentRetryCount();

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     * 
     * @param contentError The error for the retry corresponding to a attempt
     * @throws ContentException In the event that the retry could not be
     *             performed (for example if we ran out of attempts), the passed
     *             in error is thrown.
     */
    public void retry(ContentError contentError) throws ContentException;
}
