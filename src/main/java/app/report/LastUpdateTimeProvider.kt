package app.report

import android.content.Context
import com.netflix.mediaclient.util.PackageInfoUtils

/** When the host app was last installed or updated (0 when unknown). */
internal class LastUpdateTimeProvider(private val context: Context) : () -> Long {
    override fun invoke(): Long = PackageInfoUtils.getPackageInfo(context)?.lastUpdateTime ?: 0L
}
