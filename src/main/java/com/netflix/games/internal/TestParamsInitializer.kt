/*
 * Provides an androidx.startup initializer with no dependencies that logs the context and builds a
 * SettingsMigrator from it. NetflixSdkInitializer lists it as a dependency, so it runs first.
 */
package com.netflix.games.internal

import android.content.Context
import androidx.startup.Initializer
import app.core.SettingsMigrator
import com.netflix.mediaclient.Log

internal class TestParamsInitializer : Initializer<SettingsMigrator> {
  override fun create(context: Context): SettingsMigrator {
    val msg = NetflixSdkInitializer.decode("") + "$context)"
    Log.d(NetflixSdkInitializer.decode(""), msg)
    return SettingsMigrator(context)
  }

  override fun dependencies(): List<Class<out Initializer<*>>> {
    return emptyList()
  }

  private companion object
}
