package com.netflix.msl.io;

import com.netflix.msl.MslException;

/** MSL data could not be encoded. */
public class MslEncoderException extends MslException {
    public MslEncoderException(String message) { super(message); }
    public MslEncoderException(String message, Throwable cause) { super(message, cause); }
}
