package com.netflix.mediaclient.util

import android.content.Context
import android.os.Build

/** The headers that every MSL request carries about the device it comes from, beside the ones the request sets. */
object WrappedItemAdapter {
    @JvmStatic
    fun addDefaults(context: Context?, headers: MutableMap<String, String>) {
        headers.putIfAbsent("X-Os-Version", Build.VERSION.SDK_INT.toString())
        headers.putIfAbsent("X-Device-Model", Build.MANUFACTURER + ' ' + Build.MODEL)
        if (context != null) headers.putIfAbsent("X-App-Package", context.packageName)
    }
}
