/*
 * Looks up the host app's own PackageInfo and derives its version name and version code from it. A
 * failed lookup yields null rather than an exception.
 */
package com.netflix.mediaclient.util

import android.content.Context
import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat

/** The host app's package information. */
object PackageInfoUtils {
    @JvmStatic
    fun getPackageInfo(context: Context): PackageInfo? =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            // Any exception becomes null, which both getters pass on.
            null
        }

    @JvmStatic
    fun getVersionName(context: Context): String? = getPackageInfo(context)?.versionName

    /**
     * The long version code is returned as decimal text, so 1234 becomes "1234".
     */
    @JvmStatic
    fun getVersionCode(context: Context): String? = getPackageInfo(context)?.let { PackageInfoCompat.getLongVersionCode(it).toString() }
}
