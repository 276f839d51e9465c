package com.google.android.play.core.assetpacks;

/** Stand-in for the app store library's pack location (not served by any registry here). */
public final class AssetPackLocation {
  private final String assetsPath;

  AssetPackLocation(String assetsPath) { this.assetsPath = assetsPath; }

  public String assetsPath() { return assetsPath; }
}
