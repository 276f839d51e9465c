package com.netflix.msl;

/** An unexpected internal state of the message security layer. */
public class MslInternalException extends RuntimeException {
    public MslInternalException(String message) { super(message); }
    public MslInternalException(String message, Throwable cause) { super(message, cause); }
}
