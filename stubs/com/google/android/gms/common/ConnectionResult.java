package com.google.android.gms.common;

/** Stand-in for Play services' connection codes (not served by any registry here). */
public final class ConnectionResult {
  public static final int SUCCESS = 0;
  public static final int SERVICE_MISSING = 1;
  public static final int SERVICE_UPDATING = 18;

  private ConnectionResult() {}
}
