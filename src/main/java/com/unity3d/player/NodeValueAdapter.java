/*
 * Turns a finished pack-state query into the parallel arrays that the engine's query callback
 * takes, one slot per requested name in packNames order. It delivers them on the engine's main
 * thread.
 */
package com.unity3d.player;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStates;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.Arrays;

/** queryPackStates' answer: hands the packs' states (or the error for each pack) to the engine's query callback. */
class NodeValueAdapter implements OnCompleteListener<AssetPackStates> {
  private final UnityPlayer player;
  private final IAssetPackManagerStatusQueryCallback callback;
  private final String[] packNames;

  NodeValueAdapter(UnityPlayer player, IAssetPackManagerStatusQueryCallback callback, String[] packNames) {
    this.player = player;
    this.callback = callback;
    this.packNames = packNames;
  }

  @Override
  public void onComplete(Task<AssetPackStates> task) {
    int[] statuses = new int[packNames.length];
    int[] errorCodes = new int[packNames.length];
    long totalBytes = 0;
    if (task.isSuccessful()) {
      totalBytes = task.getResult().totalBytes();
      for (int i = 0; i < packNames.length; i++) {
        AssetPackState state = task.getResult().packStates().get(packNames[i]);
        // A name missing from the result map gets status 0 and error 0, which keeps the arrays
        // aligned with packNames.
        statuses[i] = state == null ? 0 : state.status();
        errorCodes[i] = state == null ? 0 : state.errorCode();
      }
    } else {
      // On failure the statuses stay 0, the total stays 0, and every pack carries the same error
      // code.
      Arrays.fill(errorCodes, AssetPackManagerWrapper.getErrorCode(task.getException()));
    }
    // The lambda cannot capture totalBytes because that variable is reassigned, so its value is
    // copied into an effectively final local first.
    long total = totalBytes;
    player.invokeOnMainThread(() -> callback.onStatusResult(total, packNames, statuses, errorCodes));
  }
}
