package com.google.android.play.core.assetpacks;

/** Stand-in for the app store library's state listener (not served by any registry here): hears each state change. */
public interface AssetPackStateUpdateListener {
  void onStateUpdate(Object state);
}
