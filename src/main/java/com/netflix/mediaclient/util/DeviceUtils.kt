package com.netflix.mediaclient.util

import android.content.Context
import android.provider.Settings

/** The device's own identity as the SDK sends it. */
object DeviceUtils {
    /** The device's Android id ("" when it has none). */
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
