package com.google.android.play.core.assetpacks;

/** Stand-in for the app store library's asset-pack error (not served by any registry here). */
public class AssetPackException extends RuntimeException {
  private final int errorCode;

  public AssetPackException(int errorCode) {
    super("asset pack error " + errorCode);
    this.errorCode = errorCode;
  }

  public int getErrorCode() { return errorCode; }
}
