package com.unity3d.player;

import android.app.Activity;

/** The asset-pack calls that the engine makes on the wrapper that AssetPackManagerWrapper.getInstance hands it. */
interface AccountUpdater {
  Object registerDownloadCallback(IAssetPackManagerDownloadStatusCallback callback);

  String getPackPath(String packName);

  void showDataConfirmation(Activity activity, IAssetPackManagerMobileDataConfirmationCallback callback);

  void unregisterListener(Object listener);

  void cancelPacks(String[] packNames);

  void fetchPackStates(String[] packNames, IAssetPackManagerDownloadStatusCallback callback);

  void queryPackStates(String[] packNames, IAssetPackManagerStatusQueryCallback callback);

  void removePack(String packName);
}
