package com.google.android.play.core.splitcompat;

import android.content.Context;

/** Stand-in for the app store's split loader (not served by any registry here): no splits are installed. */
public final class SplitCompat {
  private SplitCompat() {}

  public static boolean install(Context context) { return false; }
}
