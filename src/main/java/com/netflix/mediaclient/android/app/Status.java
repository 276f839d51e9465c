package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Outcome of an SDK operation: a {@link StatusCode} with an optional message. Implemented by
 * {@link netflix.lifecycle.FailureStatus} and so by {@link NetflixStatus} and the fixed statuses of
 * {@link netflix.lifecycle.StatusCodes}.
 */
public interface Status {
    StatusCode getStatusCode();

    String getMessage();

    boolean isRecoverable();

    boolean shouldShowMessage();

    boolean isSucceeded();

    boolean isError();

    // The same members under the names some callers use.
    default StatusCode getCode() {
        return getStatusCode();
    }

    default StatusCode statusCode() {
        return getStatusCode();
    }

    default boolean succeeded() {
        return isSucceeded();
    }

    default boolean isSuccess() {
        return isSucceeded();
    }
}
