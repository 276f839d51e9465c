/*
 * Holds the current CrashReporterConfig and hands each replacement to a single listener.
 * initialize must run first: it builds the config from package, version, device and platform
 * details, seeds the renewable flag from the lifecycle tracker, and then subscribes to that
 * tracker. After that, the tracker's onRenewableOn and onRenewableOff callbacks and
 * setSymbolicationId each swap in a modified copy of config and pass it to the listener if one is
 * set. addAttribute, leaveBreadcrumb and logHandledException only write debug logs.
 */
package app.crashreporting

import android.content.Context
import com.netflix.games.performance.crashreporting.ConfigChangeListener
import com.netflix.games.performance.crashreporting.CrashReporterConfig
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PackageInfoUtils
import com.netflix.mediaclient.util.IntentUtils
import device.identity.DeviceInfoBase
import netflix.lifecycle.ActivityLifecycleTracker
import netflix.lifecycle.ConfigChangeEvent
import netflix.lifecycle.ConfigChangeObserver
import java.util.UUID

class CrashReporterConfigStore(aesPhrase : String) :
    ConfigBuilder,
    ConfigChangeObserver {
    /**
     * getCrashReporterConfig reads this and every update method copies it, so calling any of them
     * before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var config : CrashReporterConfig

    /**
     * Only one listener is kept, and registering again replaces it. While it is null, updates are
     * stored but not announced.
     */
    var listener : ConfigChangeListener? = null

    /**
     * nameUUIDFromBytes makes a name-based UUID, so the same input gives the same id on every run.
     * setSymbolicationId never changes this value.
     */
    val symbolicationId = UUID.nameUUIDFromBytes(CrashReportingServiceImpl.decrypt("").toByteArray(Charsets.UTF_8)).toString()

    fun initialize(context : Context, lifecycleTracker : ActivityLifecycleTracker, appName : String) {
        val applicationContext : Context = context.applicationContext

        // Read only once here. Later changes arrive through onRenewableOn and onRenewableOff.
        val hasStartedActivities: Boolean = lifecycleTracker.hasStartedActivities()

        val packageName = applicationContext.packageName
        val appVersion = PackageInfoUtils.getVersionName(applicationContext)
        val versionCode = PackageInfoUtils.getVersionCode(applicationContext)
        val buildString = DeviceInfoBase.buildDeviceString()
        val platformInfoAsString = IntentUtils.getPlatformInfo()

        val config = CrashReporterConfig(
            /* appName = */ appName,
            /* bundleIdentifier = */ packageName,
            /* applicationVersionNumber = */ appVersion,
            /* applicationVersionCode = */ versionCode,
            /* deviceModelName = */ buildString,
            /* operatingSystemVersion = */ platformInfoAsString,
            /* symbolicationId = */ null,
            /* renewableFlag = */ hasStartedActivities
        )

        this.config = config;

        // Subscribing only after config is assigned means a callback that fires right away already
        // finds config set.
        lifecycleTracker.addListener(this)


        val msg = CrashReportingServiceImpl.decrypt("")
        Log.debug(CrashReportingServiceImpl.decrypt(""), "$msg$appName");
    }

    /**
     * The tracker calls this. It copies config with applicationIsInForeground set to false and
     * passes the new copy to the listener.
     */
    override fun onRenewableOff(event: ConfigChangeEvent) {
        Log.debug(CrashReportingServiceImpl.decrypt(""), CrashReportingServiceImpl.decrypt(""))


        val renewableFlag : Boolean = false
        val updatedConfig = config.copy(
            applicationIsInForeground = renewableFlag,
        )

        config = updatedConfig
        listener?.onConfigChanged(config)
    }

    override fun onRenewableOn(event: ConfigChangeEvent) {
        Log.debug(CrashReportingServiceImpl.decrypt(""), CrashReportingServiceImpl.decrypt(""))


        val renewableFlag : Boolean = true
        val updatedConfig = config.copy(
            applicationIsInForeground = renewableFlag,
        )

        config = updatedConfig
        listener?.onConfigChanged(config)
    }

    /**
     * Puts the given value, null included, into playerId of a config copy and notifies the
     * listener.
     */
    fun setSymbolicationId(symbolicationId: String?) {
        val msg = CrashReportingServiceImpl.decrypt("")
        Log.debug(CrashReportingServiceImpl.decrypt(""), "$msg$symbolicationId");


        val updatedConfig = config.copy(
            playerId = symbolicationId,
        )

        config = updatedConfig
        listener?.onConfigChanged(config)
    }

    /**
     * Only logs the key and name; nothing is stored in config.
     */
    override fun addAttribute(key: String, name: String) {
        val message = "${CrashReportingServiceImpl.decrypt("")}$key${CrashReportingServiceImpl.decrypt("")}$name${CrashReportingServiceImpl.decrypt("")}"
        Log.debug(CrashReportingServiceImpl.decrypt(""), message);
    }

    override fun leaveBreadcrumb(message: String) {
        Log.debug(CrashReportingServiceImpl.decrypt(""), CrashReportingServiceImpl.decrypt(""));
    }

    override fun logHandledException(throwable: Throwable) {
        Log.debug(CrashReportingServiceImpl.decrypt(""), CrashReportingServiceImpl.decrypt(""));
    }
}
