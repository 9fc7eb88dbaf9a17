package com.rallarex.basemanager.HttpUtils.Volley;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Retry policy with a growing timeout that stops retrying on blacklisted status codes.
 */
public class CustomRetryPolicy implements RetryPolicy {
    /** The current timeout in milliseconds. */
    private int mCurrentTimeoutMs;

    /** The current retry count. */
    private int mCurrentRetryCount;

    /** The maximum number of retries. */
    private final int mMaxNumRetries;

    /** The backoff multiplier for the policy. */
    private final float mBackoffMultiplier;

    /**
     * Contains the list of error codes that will abort the retry.
     */
    private final HashSet<Integer> mErrorCodesBlacklist;

    /** The default socket timeout in milliseconds. */
    public static final int DEFAULT_TIMEOUT_MS = 2500;

    /** The default number of retries. */
    public static final int DEFAULT_MAX_RETRIES = 5;

    /** The default backoff multiplier. */
    public static final float DEFAULT_BACKOFF_MULT = 1.2f;

    /** The default errors in which the retry will be stopped.  */
    public static final Integer ERROR_CODES_BLACKLIST[] = {401,
            403};

    /**
     * Constructs a new retry policy using the default timeouts.
     */
    public CustomRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT, ERROR_CODES_BLACKLIST);
    }

    /**
     * Constructs a new retry policy.
     * @param initialTimeoutMs The initial timeout for the policy.
     * @param maxNumRetries The maximum number of retries.
     * @param backoffMultiplier Backoff multiplier for the policy.
     * @param errorCodesBlacklist Contains the error codes that need to abort the retry.
     */
    public CustomRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier,
                             Integer[] errorCodesBlacklist) {
        mCurrentTimeoutMs = initialTimeoutMs;
        mMaxNumRetries = maxNumRetries;
        mBackoffMultiplier = backoffMultiplier;
        mErrorCodesBlacklist = new HashSet<>(Arrays.asList(errorCodesBlacklist));
    }

    /**
     * Returns the current timeout.
     */
    @Override
    public int getCurrentTimeout() {
        return mCurrentTimeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return mCurrentRetryCount;
    }

    public float getBackoffMultiplier() {
        return mBackoffMultiplier;
    }

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     * @param error The error of the last attempt.
     */
    @Override
    public void retry(VolleyError error) throws VolleyError {
        // Blacklisted codes, 401 and 403 by default, fail at once without using up a retry. Errors
        // without a response are always retried.
        if (error.networkResponse != null
                && mErrorCodesBlacklist.contains(error.networkResponse.statusCode)) {
                throw error;
        }
        mCurrentRetryCount++;
        // The timeout grows by multiplier times itself, and the result is truncated to int. With
        // the defaults: 2500 becomes 5500, then 12100.
        mCurrentTimeoutMs += (mCurrentTimeoutMs * mBackoffMultiplier);
        if (!hasAttemptRemaining()) {
            throw error;
        }
    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    protected boolean hasAttemptRemaining() {
        // The count is bumped before this check, so maxNumRetries retries happen. With 5, the
        // sixth failure is thrown.
        return mCurrentRetryCount <= mMaxNumRetries;
    }
}
