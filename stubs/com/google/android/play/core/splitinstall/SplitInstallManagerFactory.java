package com.google.android.play.core.splitinstall;

import android.content.Context;

/** Stand-in for the app store library's factory (not served by any registry here). */
public final class SplitInstallManagerFactory {
  public static SplitInstallManager create(Context context) { return new SplitInstallManager(); }
}
