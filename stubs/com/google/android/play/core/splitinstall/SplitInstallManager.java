package com.google.android.play.core.splitinstall;

import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for the app store's split installer (not served by any registry here). No store is there to download
 * language splits from, so each install fails; the game runs with the languages its package holds.
 */
public final class SplitInstallManager {
  public Task<Integer> startInstall(SplitInstallRequest request) {
    return Task.forException(new IllegalStateException("no app store to install " + request.getLanguages() + " from"));
  }
}
