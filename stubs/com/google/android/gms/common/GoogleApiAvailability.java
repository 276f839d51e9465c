package com.google.android.gms.common;

import android.content.Context;

/** Stand-in for Play services' availability check (not served by any registry here): Play services are missing. */
public final class GoogleApiAvailability {
  private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

  public static GoogleApiAvailability getInstance() { return INSTANCE; }

  public int isGooglePlayServicesAvailable(Context context) { return ConnectionResult.SERVICE_MISSING; }
}
