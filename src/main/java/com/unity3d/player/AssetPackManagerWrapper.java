/*
 * Wraps a single Play Core AssetPackManager for the player and forwards pack path lookups, state
 * queries, cancellation, removal and the cellular-data confirmation dialog to it. Asynchronous
 * results are not returned directly: each call attaches a listener object built from the player
 * and the caller's callback (AgentContract, NodeValueAdapter, ZenvaDexService) to the task the
 * manager returns. registerDownloadCallback creates an AssetPackStateListener and hands it back as
 * an opaque handle that unregisterListener later accepts. The listener and pendingPacks fields are
 * shared with AssetPackStateListener, which locks on the singleton instance while it edits them.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackException;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;

import java.util.Arrays;
import java.util.HashSet;

class AssetPackManagerWrapper implements AccountUpdater {
  /**
   * Set once by getInstance; the constructor throws if it is already non-null, so a second wrapper
   * cannot exist.
   */
  static AssetPackManagerWrapper instance;
  /**
   * Read and cleared by AssetPackStateListener, which unregisters it from the manager once
   * pendingPacks becomes empty.
   */
  Object listener;
  UnityPlayer player;
  AssetPackManager packManager;
  /**
   * Pack names that AssetPackStateListener removes as their updates arrive with status 4, 5 or 0.
   */
  HashSet pendingPacks;

  private AssetPackManagerWrapper(UnityPlayer unityPlayer, Context context) {
    if (instance == null) {
      this.player = unityPlayer;
      // The manager comes from AssetPackManagerFactory for the given context and is used for every
      // later call.
      this.packManager = AssetPackManagerFactory.getInstance(context);
      this.pendingPacks = new HashSet();
      return;
    }
    throw new RuntimeException("AssetPackManagerWrapper should be created only once. Use getInstance() instead.");
  }

  /**
   * Walks the cause chain and returns the code of the first AssetPackException found, or -100 if
   * none is found; for example, a RuntimeException whose cause is an AssetPackException yields
   * that exception's code. th must not be null, because the first pass calls getCause on it.
   */
  static int getErrorCode(Throwable th) {
    do {
      if (th instanceof AssetPackException) {
        return ((AssetPackException) th).getErrorCode();
      }
      th = th.getCause();
    } while (th != null);
    return -100;
  }

  /**
   * Lazy creation is not synchronized, and only the first call's player and context are used;
   * later arguments are ignored.
   */
  public static AccountUpdater getInstance(UnityPlayer unityPlayer, Context context) {
    if (instance == null) {
      instance = new AssetPackManagerWrapper(unityPlayer, context);
    }
    return instance;
  }

  /**
   * Each call registers a new listener with the manager, so the returned object must be passed to
   * unregisterListener to stop its updates.
   */
  public Object registerDownloadCallback(IAssetPackManagerDownloadStatusCallback iAssetPackManagerDownloadStatusCallback) {
    AssetPackStateListener assetPackStateListener = new AssetPackStateListener(this, this.player, iAssetPackManagerDownloadStatusCallback);
    this.packManager.registerListener(assetPackStateListener);
    return assetPackStateListener;
  }

  public String getPackPath(String str) {
    AssetPackLocation packLocation = this.packManager.getPackLocation(str);
    // A null location from the manager is reported as an empty string rather than null.
    if (packLocation == null) {
      return "";
    }
    return packLocation.assetsPath();
  }

  public void showDataConfirmation(Activity activity, IAssetPackManagerMobileDataConfirmationCallback iAssetPackManagerMobileDataConfirmationCallback) {
    // Only a success listener is attached, so a failed confirmation task never reaches the
    // callback.
    this.packManager.showCellularDataConfirmation(activity).addOnSuccessListener(new ZenvaDexService(this.player, iAssetPackManagerMobileDataConfirmationCallback));
  }

  public void unregisterListener(Object o) {
    // Any object other than a handle from registerDownloadCallback is ignored without error.
    if (!(o instanceof AssetPackStateListener)) {
      return;
    }
    this.packManager.unregisterListener((AssetPackStateListener) o);
  }

  public void cancelPacks(String[] strArr) {
    this.packManager.cancel(Arrays.asList(strArr));
  }

  public void fetchPackStates(String[] strArr, IAssetPackManagerDownloadStatusCallback iAssetPackManagerDownloadStatusCallback) {
    // A null or empty name array sends no request, so the callback is never invoked in that case.
    if (strArr != null && strArr.length != 0) {
      this.packManager.getPackStates(Arrays.asList(strArr)).addOnCompleteListener(new AgentContract(this.player, iAssetPackManagerDownloadStatusCallback, strArr));
    }
  }

  public void queryPackStates(String[] strArr, IAssetPackManagerStatusQueryCallback iAssetPackManagerStatusQueryCallback) {
    // Unlike fetchPackStates there is no guard here, so a null array fails in Arrays.asList.
    this.packManager.getPackStates(Arrays.asList(strArr)).addOnCompleteListener(new NodeValueAdapter(this.player, iAssetPackManagerStatusQueryCallback, strArr));
  }

  public void removePack(String str) {
    this.packManager.removePack(str);
  }
}
