/*
 * Handles the finished fetch of pack states. On failure it reports an error status for each
 * requested pack; on success it reports every returned state and starts downloading the packs not
 * yet done. The pending names and the download listener live on AssetPackManagerWrapper.instance
 * and are changed only while that instance is locked, so later download events can reach this
 * callback.
 */
package com.unity3d.player;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * fetchPackStates' answer: reports each pack's state to the callback, and downloads the packs that are not there
 * yet, keeping them pending until AssetPackStateListener hears that they are done.
 */
class AgentContract implements OnCompleteListener<AssetPackStates> {
  private final UnityPlayer player;
  private final IAssetPackManagerDownloadStatusCallback callback;
  private final String[] packNames;

  AgentContract(UnityPlayer player, IAssetPackManagerDownloadStatusCallback callback, String[] packNames) {
    this.player = player;
    this.callback = callback;
    this.packNames = packNames;
  }

  @Override
  public void onComplete(Task<AssetPackStates> task) {
    AssetPackManagerWrapper wrapper = AssetPackManagerWrapper.instance;
    if (!task.isSuccessful()) {
      int errorCode = AssetPackManagerWrapper.getErrorCode(task.getException());
      for (String name : packNames) {
        // Each requested name gets status 0 and zero sizes and progress, plus the code that
        // getErrorCode derives from the exception.
        player.invokeOnMainThread(new AccessRepository(Collections.singleton(callback), name, 0, 0, 0, 0, errorCode));
      }
      return;
    }
    List<String> toFetch = new ArrayList<>();
    for (AssetPackState state : task.getResult().packStates().values()) {
      player.invokeOnMainThread(new AccessRepository(Collections.singleton(callback), state.name(), state.status(),
          state.totalBytesToDownload(), state.bytesDownloaded(), state.transferProgressPercentage(), state.errorCode()));
      // Any status other than 4 puts the pack on the fetch list. A pack reporting 4 is reported
      // but not fetched again.
      if (state.status() != 4) {
        toFetch.add(state.name());
      }
    }
    if (toFetch.isEmpty()) {
      return;
    }
    // An existing AssetPackStateListener takes the extra callback; otherwise the wrapper registers
    // a new listener for it and stores that listener.
    synchronized (AssetPackManagerWrapper.instance) {
      wrapper.pendingPacks.addAll(toFetch);
      if (wrapper.listener instanceof AssetPackStateListener) {
        ((AssetPackStateListener) wrapper.listener).callbacks.add(callback);
      } else {
        wrapper.listener = wrapper.registerDownloadCallback(callback);
      }
    }
    // fetch starts only after the names are pending and the callback is attached, and it runs
    // outside the lock.
    wrapper.packManager.fetch(toFetch);
  }
}
