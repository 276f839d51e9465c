package com.google.android.play.core.splitinstall;

import com.google.android.play.core.tasks.Task;

/** Stand-in for the app store's split installer (not served by any registry here): with no store, no split installs. */
public final class SplitInstallManager {
  public Task<Integer> startInstall(SplitInstallRequest request) {
    return Task.forException(new UnsupportedOperationException());
  }
}
