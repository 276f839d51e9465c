/*
 * Relays asset pack state updates from the manager to download callbacks on the player's main
 * thread. When an update carries status 4, 5 or 0, the pack name is removed from the wrapper's
 * pendingPacks under a lock on the wrapper singleton. Once that set is empty, the wrapper's stored
 * listener is unregistered and cleared.
 */
package com.unity3d.player;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;

import java.util.HashSet;
import java.util.Set;

class AssetPackStateListener implements AssetPackStateUpdateListener {
  final AssetPackManagerWrapper wrapper;
  private UnityPlayer unityPlayer;
  /**
   * Holds the callback given to the constructor.
   */
  HashSet callbacks;

  @Override
  public void onStateUpdate(Object o) {
    AssetPackState assetPackState = (AssetPackState) o;
    synchronized (this) {
      // Locks are taken in the order this listener, then the wrapper singleton, which must already
      // exist for the synchronized block to run.
      if (assetPackState.status() == 4 || assetPackState.status() == 5 || assetPackState.status() == 0) {
        synchronized (AssetPackManagerWrapper.instance) {
          this.wrapper.pendingPacks.remove(assetPackState.name());
          if (this.wrapper.pendingPacks.isEmpty()) {
            if (this.wrapper.listener instanceof AssetPackStateListener) {
              this.wrapper.packManager.unregisterListener((AssetPackStateListener) this.wrapper.listener);
            }
            this.wrapper.listener = null;
          }
        }
      }
      if (this.callbacks.size() != 0) {
        // The callback set is cloned under this lock so the runnable queued for the main thread
        // works on a snapshot, together with the pack's name, status, byte counts, progress
        // percentage and error code.
        this.unityPlayer.invokeOnMainThread(new AccessRepository((Set) this.callbacks.clone(), assetPackState.name(), assetPackState.status(), assetPackState.totalBytesToDownload(), assetPackState.bytesDownloaded(), assetPackState.transferProgressPercentage(), assetPackState.errorCode()));
      }
    }
  }

  public AssetPackStateListener(AssetPackManagerWrapper assetPackManagerWrapper, UnityPlayer unityPlayer2, IAssetPackManagerDownloadStatusCallback iAssetPackManagerDownloadStatusCallback) {
    this.wrapper = assetPackManagerWrapper;
    this.unityPlayer = unityPlayer2;
    HashSet hashSet = new HashSet();
    this.callbacks = hashSet;
    hashSet.add(iAssetPackManagerDownloadStatusCallback);
  }
}
