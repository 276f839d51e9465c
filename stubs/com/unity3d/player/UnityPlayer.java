package com.unity3d.player;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the game engine's player (a host program, not rebuilt here): only what the asset-pack glue calls.
 * It runs the glue's status updates on the main thread, as the engine does.
 */
public class UnityPlayer {
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public void invokeOnMainThread(Runnable runnable) {
    mainHandler.post(runnable);
  }
}
