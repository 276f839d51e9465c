package com.netflix.msl;

/** The device's entity authentication failed. */
public class MslEntityAuthException extends MslException {
    public MslEntityAuthException(String message, Throwable cause) { super(message, cause); }
}
