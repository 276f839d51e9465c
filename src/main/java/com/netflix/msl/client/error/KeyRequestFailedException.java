package com.netflix.msl.client.error;

/** A key request to the DRM failed. */
public class KeyRequestFailedException extends Exception {
    public KeyRequestFailedException(String message, Throwable cause) { super(message, cause); }
}
