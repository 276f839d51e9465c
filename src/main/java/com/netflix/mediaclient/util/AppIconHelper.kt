/*
 * Reads the icon resource id recorded in the app's ApplicationInfo, which is 0 when no icon is
 * declared.
 */
package com.netflix.mediaclient.util

import android.content.Context

object AppIconHelper {

    @JvmStatic
    fun getAppIconResId(context: Context): Int {
        val appInfo = context.applicationInfo
        val resId = appInfo.icon
        return resId
    }
}
