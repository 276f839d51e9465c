/*
 * Keeps the app's Details settings in PrefsStore as Gson JSON under one decoded key, with an
 * in-memory copy. getSettings serves the copy and loads it on the first call. loadSettings returns
 * the built-in defaults when nothing is stored or parsing fails, and otherwise fills fields
 * missing from the saved JSON with defaults. saveSettings writes the JSON before it updates the
 * copy, and failures in either direction go to ErrorReporter.
 */
package app.settings

import achievements.graphql.AccountInfo
import achievements.graphql.Details
import achievements.graphql.DetailsPartB
import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.JsonUtils
import com.netflix.mediaclient.util.PrefsStore
import app.graphql.input.DetailsPartC
import app.graphql.input.DetailsPartD

/**
 * Loads, caches and saves the settings as JSON, falling back to defaults.
 */
class SettingsStore(val context: Context) {

    // Static initializer
    companion object {
        val reporter = ErrorReporter

        /**
         * This is the fallback whenever stored settings are absent or unreadable, and the source
         * of missing account fields in mergeSettings.
         */
        val defaultSettings = Details(
            AccountInfo(
                rpcConnected = false,
                steamConnected = false,
                googlePlayConnected = false,
                activeProfileGuids = emptyList()
            ),
            DetailsPartB(
                normalNotificationVolume = 100,
                height = 0,
                expGainsEnabled = 0,
                isHdrSetting = 0,
                showUnlockedGames = 0,
                showLockedGames = 0
            ),
            DetailsPartC.DEFAULT,
            DetailsPartD.DEFAULT,
            zenvaDexSettingsEnabled = false,
            sleepToHibernateEnabled = false,
            rpcCrashRecoveryEnabled = true,
            developerModeEnabled = true
        )

        /**
         * Gson leaves fields missing from the JSON as null, so each null saved field takes the
         * default's value; for example, JSON without detailsPartB gets default.detailsPartB while
         * its other fields stay as saved.
         */
        fun mergeSettings(saved: Details, default: Details): Details {
            val savedAccount = saved.accountInfo
            var accountInfo: AccountInfo?
            if (savedAccount != null) {
                // Missing account values always come from the built-in defaults
                val defaultAccount = defaultSettings.accountInfo!!
                // Each account field is filled on its own, so a saved account holding only
                // steamConnected keeps it and takes the other three from the defaults.
                accountInfo = AccountInfo(
                    rpcConnected = savedAccount.rpcConnected ?: defaultAccount.rpcConnected,
                    steamConnected = savedAccount.steamConnected ?: defaultAccount.steamConnected,
                    googlePlayConnected = savedAccount.googlePlayConnected ?: defaultAccount.googlePlayConnected,
                    activeProfileGuids = savedAccount.activeProfileGuids ?: defaultAccount.activeProfileGuids
                )
            } else {
                // A missing account block is replaced as a whole by defaultSettings' account
                // rather than by the default parameter's.
                accountInfo = defaultSettings.accountInfo
            }
            return Details(
                accountInfo,
                saved.detailsPartB ?: default.detailsPartB,
                saved.detailsPartC ?: default.detailsPartC,
                saved.detailsPartD ?: default.detailsPartD,
                saved.zenvaDexSettingsEnabled ?: default.zenvaDexSettingsEnabled,
                saved.sleepToHibernateEnabled ?: default.sleepToHibernateEnabled,
                saved.rpcCrashRecoveryEnabled ?: default.rpcCrashRecoveryEnabled,
                saved.developerModeEnabled ?: default.developerModeEnabled
            )
        }
    }

    /**
     * This stays null until the first getSettings call or a successful saveSettings.
     */
    var cachedSettings: Details? = null

    fun getSettings(): Details {
        val settings = cachedSettings
        if (settings != null) {
            return settings
        }
        // Only this path caches a load; calling loadSettings directly re-reads prefs and leaves
        // the cache unchanged.
        val loaded = loadSettings()
        cachedSettings = loaded
        return loaded
    }

    /**
     * Load the stored settings, falling back to defaults.
     */
    fun loadSettings(): Details {
        val prefKey = ErrorReporter.decode("")
        val saved = PrefsStore.getString(context, prefKey, null)
        // Null and empty strings both mean nothing is stored, so defaults are returned without
        // parsing.
        if (saved == null || saved.length == 0) {
            return defaultSettings
        }

        Log.debug(ErrorReporter.decode(""), ErrorReporter.decode("") + saved)

        return try {
            val deserialized = JsonUtils.gson.fromJson(saved, Details::class.java)
            mergeSettings(deserialized as Details, defaultSettings)
        } catch (e: Exception) {
            // Any parse failure, including a failed cast when Gson returns null, is reported with
            // the raw JSON and answered with defaults.
            reporter.logError(ErrorReporter.decode("") + saved, e)
            defaultSettings
        }
    }

    /**
     * Save the settings as JSON.
     */
    fun saveSettings(details: Details?) {
        val logPrefix = ErrorReporter.decode("")
        // A null argument is ignored: nothing is written and the cache keeps its value.
        if (details == null) return

        try {
            val json = JsonUtils.gson.toJson(details)
            Log.debug(ErrorReporter.decode(""), logPrefix + json)
            PrefsStore.putString(context, ErrorReporter.decode(""), json)
            // The cache is set only after putString returns, so a serialization failure keeps the
            // previous cached settings.
            cachedSettings = details
        } catch (e: Exception) {
            reporter.logError(ErrorReporter.decode("") + details, e)
        }
    }
}
