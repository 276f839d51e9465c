package com.netflix.msl;

/** The ESN migration failed while the device had no network. */
public class EsnMigrationFailedNoNetworkException extends MslException {
    public EsnMigrationFailedNoNetworkException() { super((String) null); }
}
