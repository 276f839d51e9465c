package com.netflix.mediaclient.util

import android.content.Context
import android.net.ConnectivityManager

/** Network state of the device, as the connectivity service reports it. */
object NetworkConnectivity {
    @JvmStatic
    fun isConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = isConnected(context)

    @JvmStatic
    fun isAvailable(context: Context?): Boolean = isConnected(context)

    @JvmStatic
    fun check(context: Context?): Boolean = isConnected(context)

    /** True when the user restricts background data (Data Saver) for this app. */
    @JvmStatic
    fun isRestricted(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return manager.restrictBackgroundStatus == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
    }
}
