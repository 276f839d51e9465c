package com.netflix.msl.io;

/** MSL data could not be parsed. */
public class MslEncoderParseException extends MslEncoderException {
    public MslEncoderParseException(String message) { super(message); }
    public MslEncoderParseException(String message, Throwable cause) { super(message, cause); }
}
