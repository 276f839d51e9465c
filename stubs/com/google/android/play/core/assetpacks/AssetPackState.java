package com.google.android.play.core.assetpacks;

/** Stand-in for the app store library's asset-pack state (not served by any registry here). */
public final class AssetPackState {
  private final String name;
  private final int status;
  private final int errorCode;
  private final long bytesDownloaded;
  private final long totalBytesToDownload;

  AssetPackState(String name, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload) {
    this.name = name;
    this.status = status;
    this.errorCode = errorCode;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
  }

  public String name() { return name; }
  public int status() { return status; }
  public int errorCode() { return errorCode; }
  public long bytesDownloaded() { return bytesDownloaded; }
  public long totalBytesToDownload() { return totalBytesToDownload; }

  /**
   * Worked from the downloaded bytes here, giving 0 when the total is 0; Play Core instead reports
   * its own percentage for the transfer step that follows the download.
   */
  public int transferProgressPercentage() {
    return totalBytesToDownload == 0 ? 0 : (int) (bytesDownloaded * 100 / totalBytesToDownload);
  }
}
