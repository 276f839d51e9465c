/*
 * Reports a failed MSL crypto step and keeps the CryptoError it maps to in a public field, which
 * each of the three constructors sets.
 */
package com.netflix.msl;

import errorcodes.CryptoError;

/** A cryptographic operation failed; carries the error it maps to. */
public class MslCryptoException extends MslException {
    public final CryptoError error;

    public MslCryptoException(CryptoError error, String message) { super(message); this.error = error; }
    /**
     * With only a cause, the message is the error's string form, or "null" when error is null.
     */
    public MslCryptoException(CryptoError error, Throwable cause) { super(String.valueOf(error), cause); this.error = error; }
    public MslCryptoException(CryptoError error, String message, Throwable cause) { super(message, cause); this.error = error; }
}
