package app.report

import android.content.Context
import com.netflix.mediaclient.util.PackageInfoUtils

/** When the host app was first installed (0 when unknown). */
internal class FirstInstallTimeProvider(private val context: Context) : () -> Long {
    override fun invoke(): Long = PackageInfoUtils.getPackageInfo(context)?.firstInstallTime ?: 0L
}
