package com.unity3d.player;

/** The engine's callback (the engine implements it) for the answer to a pack-state query. */
public interface IAssetPackManagerStatusQueryCallback {
  void onStatusResult(long totalBytes, String[] packNames, int[] statuses, int[] errorCodes);
}
