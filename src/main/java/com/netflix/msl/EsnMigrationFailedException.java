package com.netflix.msl;

/** The stored MSL state could not be moved to the device's current ESN. */
public class EsnMigrationFailedException extends MslException {
    public EsnMigrationFailedException(String message, Throwable cause) { super(message, cause); }
}
