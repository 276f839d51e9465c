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

    default boolean succeeded() {
        return isSucceeded();
    }

    default boolean isSuccess() {
        return isSucceeded();
    }
}
