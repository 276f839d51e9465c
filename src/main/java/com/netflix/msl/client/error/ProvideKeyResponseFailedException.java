package com.netflix.msl.client.error;

/** The DRM refused the key response. */
public class ProvideKeyResponseFailedException extends Exception {
    public ProvideKeyResponseFailedException(String message, Throwable cause) { super(message, cause); }
}
