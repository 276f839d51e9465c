/*
 * Sets up the SDK for a game app when an AppInitializer is constructed. The constructor first
 * feeds the crash reporter's config store, then reads the manifest meta-data to decide whether
 * logging stays on, then installs the crash handler, and last starts the shared session holder.
 * All of this runs in a fixed order inside init. As a result, the config store is ready before the
 * crash handler goes in, and logging is settled before the first Log call.
 */
package app.core

import android.content.Context
import android.content.pm.PackageManager
import app.agent.AgentServices
import app.components.ComponentParams
import app.crashreporting.CrashReporterConfigStore
import app.crashreporting.CrashReporterHolder
import app.logging2.CrashReporter
import app.ui2.ServiceHolder
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.GameAppContext

class AppInitializer(
    val appContext: GameAppContext,
    val platform: NetflixPlatform
) {

    companion object {
        @JvmStatic
        fun initSdk(context: Context) {
            // Callable without an instance, so the crash handler can be installed on its own; the
            // constructor below also calls it.
            CrashReporter.installCrashHandler(ComponentParams(context))
        }
    }

    /**
     * Both casts throw ClassCastException if the config source or the service provider is of a
     * different type.
     */
    init {
        (CrashReporterHolder.getConfigSource() as CrashReporterConfigStore)
            .initialize(
                appContext.context,
                (platform.getServiceProvider() as AgentServices).getStorage(),
                appContext.appToken
            )

        try {
            val app = appContext.getContext().getPackageManager()
                .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA)

            val metaData = app.metaData
            // Logging is turned off only when the meta-data bundle exists and the named flag is
            // true; a missing bundle or a missing key leaves it on.
            if ((metaData != null)
                && metaData.getBoolean(StringDecoder.decode(""), false)
            ) {
                Log.disable()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // If the app's own package can't be looked up, logging is turned off as well, not left
            // on.
            e.printStackTrace()

            Log.disable()
        }

        Log.info(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )

        Log.debug(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )

        val context = appContext.getContext()

        // Runs only after the config store above has been initialized.
        initSdk(context)

        // The session holder starts last, after the crash handler is installed.
        ServiceHolder.sessionHolder
            .init(appContext.getContext(), platform)

        Log.debug(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }
}
