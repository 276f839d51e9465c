package com.unity3d.player;

/** The engine's callback (the engine implements it) for a pack's download status. */
public interface IAssetPackManagerDownloadStatusCallback {
  void onStatusUpdate(String packName, int status, long totalBytes, long bytesDownloaded, int transferProgress, int errorCode);
}
