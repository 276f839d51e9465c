package com.netflix.mediaclient.util

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.DisplayMetrics

/** Facts about the device and the host app, and the intents that launch the host app. */
object IntentUtils {
    private var context: Context? = null

    /** Keeps the app context that [userAuthFlag] reads the device memory from. */
    @JvmStatic
    fun setContext(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /** The device's primary ABI (checked against the device requirements). */
    @JvmStatic
    val renewableFlag: String
        get() = Build.SUPPORTED_ABIS.firstOrNull().orEmpty()

    /** The device's total memory in bytes (checked against the device requirements); 0 before [setContext]. */
    @JvmStatic
    val userAuthFlag: Long
        get() {
            val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return 0L
            return ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }.totalMem
        }

    @JvmStatic
    fun sdkVersion(): Int = Build.VERSION.SDK_INT

    @JvmStatic
    fun getPlatformInfo(): String = Build.VERSION.RELEASE

    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    @JvmStatic
    fun isDebuggable(context: Context): Boolean = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** True when the host app has no launcher activity. */
    @JvmStatic
    fun isHeadless(context: Context): Boolean = context.packageManager.getLaunchIntentForPackage(context.packageName) == null

    @JvmStatic
    fun resolveActivity(context: Context, intent: Intent): ComponentName? = intent.resolveActivity(context.packageManager)

    /** The intent of the host app's launcher activity, if it has one. */
    @JvmStatic
    fun getStartIntent(context: Context): Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)

    /** Starts the host app's launcher activity. */
    @JvmStatic
    fun launchApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Starts the host app's launcher activity in a fresh task. */
    @JvmStatic
    fun restartApplication(application: Application) {
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName) ?: return
        application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
