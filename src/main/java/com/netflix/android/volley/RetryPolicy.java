package com.netflix.android.volley;

/** How long a request may take and whether a failed attempt is tried again. */
public interface RetryPolicy {
    int getCurrentTimeout();

    int getCurrentRetryCount();

    /** Prepares the next attempt, or throws the error when there is none left. */
    void retry(VolleyError error) throws VolleyError;
}
