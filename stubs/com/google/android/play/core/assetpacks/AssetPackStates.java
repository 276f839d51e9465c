package com.google.android.play.core.assetpacks;

import java.util.Map;

/** Stand-in for the app store library's set of asset-pack states (not served by any registry here). */
public final class AssetPackStates {
  private final long totalBytes;
  private final Map<String, AssetPackState> packStates;

  AssetPackStates(long totalBytes, Map<String, AssetPackState> packStates) {
    this.totalBytes = totalBytes;
    this.packStates = packStates;
  }

  public long totalBytes() { return totalBytes; }
  public Map<String, AssetPackState> packStates() { return packStates; }
}
