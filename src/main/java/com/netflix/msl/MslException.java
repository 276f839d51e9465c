package com.netflix.msl;

/** An error of the message security layer. */
public class MslException extends Exception {
    public MslException(String message) { super(message); }
    public MslException(String message, Throwable cause) { super(message, cause); }
    public MslException(Throwable cause) { super(cause); }
}
