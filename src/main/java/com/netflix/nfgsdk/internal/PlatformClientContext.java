package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;

/**
 * Supplies contextual information about the game application using the SDK.
 */
public interface PlatformClientContext {

  /**
   * @return The game's application ID.
   */
  String getAppId();

  /**
   * @return The timestamp taken when the context was created.
   */
  long getStartTime();

  /**
   * The application context, for things like resources and system services.
   */
  Context getContext();

  /**
   * @return An object used to serialize and deserialize JSON message objects.
   */
  Gson getGson();

  /**
   * @return The SDK client package name
   */
  String getPackageName();

  SdkUiImpl getUi();
}
