package com.unity3d.player;

/** The engine's callback (the engine implements it) for the player's answer to the mobile-data prompt. */
public interface IAssetPackManagerMobileDataConfirmationCallback {
  void onMobileDataConfirmationResult(boolean accepted);
}
