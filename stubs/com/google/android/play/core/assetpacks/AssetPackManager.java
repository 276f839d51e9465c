/*
 * Copies each fetched pack on the calling thread, so every listener hears each state change before
 * fetch returns, and the task it returns is already complete; the app store library downloads in
 * the background and reports later.
 */
package com.google.android.play.core.assetpacks;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app store's asset-pack service (an app-store service, not rebuilt here). The store's side is the
 * folder files/assetpack-store/NAME; fetch copies a pack from there into files/assetpacks/NAME, reporting each state
 * change (pending, downloading, completed or failed) to the registered listeners.
 */
public class AssetPackManager {
  static final int NOT_INSTALLED = 8, PENDING = 1, DOWNLOADING = 2, COMPLETED = 4, FAILED = 5, CANCELED = 6;
  static final int PACK_UNAVAILABLE = -2;

  private final File store;
  private final File installed;
  private final List<AssetPackStateUpdateListener> listeners = new ArrayList<>();
  private final Map<String, AssetPackState> states = new HashMap<>();

  AssetPackManager(File filesDir) {
    store = new File(filesDir, "assetpack-store");
    installed = new File(filesDir, "assetpacks");
  }

  public synchronized void registerListener(AssetPackStateUpdateListener listener) {
    listeners.add(listener);
  }

  public synchronized void unregisterListener(AssetPackStateUpdateListener listener) {
    listeners.remove(listener);
  }

  public synchronized Task<AssetPackStates> getPackStates(List<String> names) {
    Map<String, AssetPackState> result = new HashMap<>();
    long total = 0;
    for (String name : names) {
      AssetPackState state = state(name);
      result.put(name, state);
      total += state.totalBytesToDownload();
    }
    return Task.forResult(new AssetPackStates(total, result));
  }

  public Task<AssetPackStates> fetch(List<String> names) {
    for (String name : names) {
      File source = new File(store, name);
      File[] files = source.listFiles();
      if (files == null) {
        update(new AssetPackState(name, FAILED, PACK_UNAVAILABLE, 0, 0));
        continue;
      }
      long total = 0;
      for (File file : files) total += file.length();
      update(new AssetPackState(name, PENDING, 0, 0, total));
      File target = new File(installed, name);
      target.mkdirs();
      long done = 0;
      try {
        for (File file : files) {
          Files.copy(file.toPath(), new File(target, file.getName()).toPath());
          done += file.length();
          // The status goes from DOWNLOADING straight to COMPLETED; the app store library also
          // reports a TRANSFERRING state between them, which this stub never sends.
          update(new AssetPackState(name, DOWNLOADING, 0, done, total));
        }
        update(new AssetPackState(name, COMPLETED, 0, done, total));
      } catch (IOException e) {
        update(new AssetPackState(name, FAILED, PACK_UNAVAILABLE, done, total));
      }
    }
    return getPackStates(names);
  }

  public AssetPackStates cancel(List<String> names) {
    for (String name : names) {
      if (state(name).status() != COMPLETED) update(new AssetPackState(name, CANCELED, 0, 0, 0));
    }
    return getPackStates(names).getResult();
  }

  public Task<Void> removePack(String name) {
    File[] files = new File(installed, name).listFiles();
    if (files != null) for (File file : files) file.delete();
    new File(installed, name).delete();
    synchronized (this) { states.remove(name); }
    return Task.forResult(null);
  }

  public AssetPackLocation getPackLocation(String name) {
    File dir = new File(installed, name);
    return state(name).status() == COMPLETED ? new AssetPackLocation(dir.getPath()) : null;
  }

  /** No mobile-data prompt here: the answer is always the one a player gives by closing it (cancelled). */
  public Task<Integer> showCellularDataConfirmation(Activity activity) {
    return Task.forResult(Activity.RESULT_CANCELED);
  }

  private synchronized AssetPackState state(String name) {
    AssetPackState state = states.get(name);
    if (state != null) return state;
    return new File(installed, name).isDirectory()
        ? new AssetPackState(name, COMPLETED, 0, 0, 0) : new AssetPackState(name, NOT_INSTALLED, 0, 0, 0);
  }

  private void update(AssetPackState state) {
    List<AssetPackStateUpdateListener> current;
    synchronized (this) {
      states.put(state.name(), state);
      current = new ArrayList<>(listeners);
    }
    for (AssetPackStateUpdateListener listener : current) listener.onStateUpdate(state);
  }
}
