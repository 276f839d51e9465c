package com.google.android.play.core.assetpacks;

import android.content.Context;

/** Stand-in for the app store library's factory (not served by any registry here): one manager per application. */
public final class AssetPackManagerFactory {
  private static AssetPackManager manager;

  public static synchronized AssetPackManager getInstance(Context context) {
    if (manager == null) {
      manager = new AssetPackManager(context.getApplicationContext().getFilesDir());
    }
    return manager;
  }
}
