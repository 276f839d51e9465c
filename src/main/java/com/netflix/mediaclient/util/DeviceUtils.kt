/*
 * Reads three device facts from a Context: a description built by DeviceInfoBase, WebView's
 * default user-agent string, and the Android id.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.provider.Settings
import android.webkit.WebSettings
import device.identity.DeviceInfoBase

/** The device's description, its browser agent string and its Android id. */
object DeviceUtils {
    @JvmStatic
    fun getDeviceInfo(context: Context): String = DeviceInfoBase.buildDeviceString()

    @JvmStatic
    fun getAgentIdentifier(context: Context): String = WebSettings.getDefaultUserAgent(context)

    /**
     * A null answer from the settings provider becomes an empty string, so callers never get null.
     */
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
