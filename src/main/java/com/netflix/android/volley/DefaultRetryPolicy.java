package com.netflix.android.volley;

import android.util.Log;

/**
 * Default retry policy for requests.
 */
public class DefaultRetryPolicy implements RetryPolicy {
    /** The current timeout in milliseconds. */
    public int currentTimeoutMs;

    /** The current retry count. */
    public int retryCount;

    /** The maximum number of retries. */
    public final int maxNumRetries;

    /** The backoff multiplier for the policy */
    public final float backoffMultiplier;

    /** The default socket timeout in milliseconds */
    public static final int DEFAULT_TIMEOUT_MS = 2500;

    /** The default number of retries */
    public static final int DEFAULT_MAX_RETRIES = 2;

    /** The default backoff multiplier */
    public static final float DEFAULT_BACKOFF_MULT = 1f;

  static String TAG;
  static String toStringFormat;

  static {
    initStrings(false);
  }

    public static void initStrings(boolean onlyForStringsClass) {
        if (onlyForStringsClass) {
            initStrings(false);
        }
        TAG = BuildConfig.decodeString("");
        toStringFormat = BuildConfig.decodeString("");
    }

    /**
     * Constructs a new retry policy using the default timeouts.
     */
    public DefaultRetryPolicy() {
        this(DEFAULT_TIMEOUT_MS, DEFAULT_BACKOFF_MULT);
    }

    /**
     * Constructs a new retry policy.
     *
     * @param initialTimeoutMs  The initial timeout for the policy.
     * @param backoffMultiplier Multiplier to use for backoff
     */
    public DefaultRetryPolicy(int initialTimeoutMs, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = DEFAULT_MAX_RETRIES;
        this.backoffMultiplier = backoffMultiplier;
    }

    /**
     * Returns the current timeout.
     */
    @Override
    public final int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    /**
     * Returns the current retry count.
     */
    @Override
    public final int getCurrentRetryCount() {
        return retryCount;
    }

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     *
     * @param error The error of the last attempt.
     */
    @Override
    public final void retry(VolleyError error) throws VolleyError {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            toString();
        }
        retryCount++;
        currentTimeoutMs += currentTimeoutMs * backoffMultiplier;
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            toString();
        }
        if (retryCount > maxNumRetries) {
            throw error;
        }
    }

    @Override
  public final String toString() {
        return String.format(this.getClass().getSimpleName()+toStringFormat,
                this.hashCode(),
                retryCount,
                maxNumRetries,
                currentTimeoutMs);
    }
}
