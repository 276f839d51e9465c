/*
 * Carries one pack's status report, fixed when the object is built, to every callback in a set
 * once it runs. AgentContract builds one per pack and posts it through
 * UnityPlayer.invokeOnMainThread, so the callbacks hear it on the engine's main thread.
 */
package com.unity3d.player;

import java.util.Set;

/** Hands one pack's status to each download-status callback; posted to the engine's main thread. */
class AccessRepository implements Runnable {
  /**
   * AgentContract passes a one-element set, so each report reaches only the callback that asked
   * for it.
   */
  private final Set<IAssetPackManagerDownloadStatusCallback> callbacks;
  private final String packName;
  private final int status;
  private final long totalBytes;
  private final long bytesDownloaded;
  private final int transferProgress;
  private final int errorCode;

  AccessRepository(Set<IAssetPackManagerDownloadStatusCallback> callbacks, String packName, int status, long totalBytes,
      long bytesDownloaded, int transferProgress, int errorCode) {
    this.callbacks = callbacks;
    this.packName = packName;
    this.status = status;
    this.totalBytes = totalBytes;
    this.bytesDownloaded = bytesDownloaded;
    this.transferProgress = transferProgress;
    this.errorCode = errorCode;
  }

  @Override
  public void run() {
    // The callbacks run one after another in the set's iteration order. An exception thrown by one
    // ends the loop before the rest are called.
    for (IAssetPackManagerDownloadStatusCallback callback : callbacks) {
      callback.onStatusUpdate(packName, status, totalBytes, bytesDownloaded, transferProgress, errorCode);
    }
  }
}
