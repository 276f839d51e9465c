package com.netflix.msl.client.error;

/** Stored DRM keys could not be restored. */
public class RestoreKeyFailedException extends Exception {
    public RestoreKeyFailedException(String message, Throwable cause) { super(message, cause); }
}
