/*
 * Listens for a broadcast and acts only when its action matches the configured one. On a match it
 * logs a warning, then has the injected SettingsMigrator log its preferences and then migrate
 * settings. The action string and log text come from companion fields, which are set when the
 * companion is first loaded.
 */
package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.netflix.mediaclient.Log

class NetflixActionReceiver(internal val handler: SettingsMigrator) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // String == is null-safe, so an intent without an action is ignored.
        if (action == expectedAction) {
            Log.warn(
                TAG,
                logMessage
            )

            // The order is fixed: preferences are logged first, then migrateSettings runs.
            handler.logPreferences()
            handler.migrateSettings()
        }
    }

    companion object {
        internal lateinit var intentParamName: String

        internal lateinit var expectedAction: String

        internal lateinit var TAG: String

        internal lateinit var contextParamName: String

        internal lateinit var logMessage: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(resolved: Boolean) {
            if (resolved) {
                initStrings(false)
            }

            intentParamName = StringDecoder.decode("")
            expectedAction = StringDecoder.decode("")
            TAG = StringDecoder.decode("")
            contextParamName = StringDecoder.decode("")
            logMessage = StringDecoder.decode("")
        }
    }
}
