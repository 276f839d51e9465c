package com.unity3d.player;

import android.app.Activity;

import com.google.android.play.core.tasks.OnSuccessListener;

/** showDataConfirmation's answer: tells the engine whether the player let packs download over mobile data. */
class ZenvaDexService implements OnSuccessListener<Integer> {
  private final UnityPlayer player;
  private final IAssetPackManagerMobileDataConfirmationCallback callback;

  ZenvaDexService(UnityPlayer player, IAssetPackManagerMobileDataConfirmationCallback callback) {
    this.player = player;
    this.callback = callback;
  }

  @Override
  public void onSuccess(Integer resultCode) {
    player.invokeOnMainThread(() -> callback.onMobileDataConfirmationResult(resultCode == Activity.RESULT_OK));
  }
}
