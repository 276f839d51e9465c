/*
 * Runs a settings migration each time an instance is built: the init block logs the preference
 * file, rewrites stored values into their target keys, then registers a receiver. Migration goes
 * through PrefsStore in a fixed order: the JSON blob keys, a resolution value, a connectivity
 * index checked against the loaded environment, and two uppercased copies. Each construction
 * repeats every step, including a new receiver registration.
 */
package app.core

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import app.deviceauth.ConnectivityType
import app.deviceauth.ServiceUrlProvider
import app.display.Resolution
import app.settings.SettingsStore
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PrefsStore
import com.netflix.mediaclient.util.StringUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Copies the values of a JSON object stored in the preferences into separate preference keys,
 * applies further stored values, and registers a broadcast receiver that holds this migrator.
 */
class SettingsMigrator(val context: Context) {
    /**
     * The seven keys read from the JSON blob; each is also the preference key its value is written
     * to or removed from.
     */
    val keys = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
    )

    init {
        Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
        logPreferences()   // dump current preferences before migration
        migrateSettings()
        registerActionReceiver()
    }

    fun migrateSettings() {
        val legacyBlob = PrefsStore.getString2(context, StringDecoder.decode(""), null)
        // A missing blob gives null and leaves every key untouched. A blob that fails to parse
        // gives an empty object, so the loop below removes every key.
        val parsedBlob = if (legacyBlob != null) {
            try {
                JSONObject(legacyBlob)
            } catch (e: JSONException) {
                val sb = StringBuilder(StringDecoder.decode("")).append(e).toString()
                Log.debug(StringDecoder.decode(""), sb)
                JSONObject()
            }
        } else {
            Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
            null
        }
        parsedBlob?.let {
            for (k in keys) {
                val v = it.optString(k)
                // optString returns an empty string for a missing key, so absent and empty values
                // both lead to removal.
                if (!v.isEmpty()) {
                    PrefsStore.putString(context, k, v)
                } else {
                    PrefsStore.remove(context, k)
                }
            }
        }

        val resolutionStr = PrefsStore.getString2(context, StringDecoder.decode(""), null)
        // The stored string must be an integer, because toInt throws NumberFormatException
        // otherwise and nothing here catches it; the mapped Resolution value is written as an int
        // and committed synchronously.
        if (!StringUtils.isEmpty(resolutionStr)) {
            val res = Resolution.fromValue(resolutionStr!!.toInt())
            PrefsStore.putInt(context, StringDecoder.decode(""), res.value)
            PrefsStore.commitSync(context)
        }

        var connIdx = -1
        val connStr = PrefsStore.getString2(context, StringDecoder.decode(""), null)
        if (!StringUtils.isEmpty(connStr)) {
            val upper = connStr!!.uppercase(Locale.ENGLISH)
            // Finds the index of the first ConnectivityType whose name equals the uppercased
            // value; connIdx stays -1 when none matches.
            var i = 0
            while (true) {
                if (i < ConnectivityType.values().size) {
                    if (StringUtils.isEqual(upper, ConnectivityType.values()[i].name)) {
                        connIdx = i
                        break
                    }
                    i++
                } else {
                    break
                }
            }
            // Only indices 0 to 3 go on; -1 or higher indices are just logged. For example, a
            // value matching the third constant gives 2: with an environment value of 0, settings
            // are loaded and 2 is stored; with 2, nothing is written.
            if (connIdx < 0 || connIdx > 3) {
                val m = StringBuilder(StringDecoder.decode("")).append(connStr).toString()
                Log.debug(StringDecoder.decode(""), m)
            } else {
                val envIdx = ServiceUrlProvider.loadEnvironment(context).value
                if (connIdx != envIdx) {
                    SettingsStore(context).loadSettings()
                    val m2 = StringBuilder(StringDecoder.decode("")).append(connStr).toString()
                    Log.debug(StringDecoder.decode(""), m2)
                    PrefsStore.putInt(context, StringDecoder.decode(""), connIdx)
                } else {
                    val m3 = StringBuilder(StringDecoder.decode("")).append(connIdx)
                        .append(StringDecoder.decode("")).toString()
                    Log.debug(StringDecoder.decode(""), m3)
                }
            }
        }


        val firstTargetKey = StringDecoder.decode("")
        // Locale.ENGLISH keeps the uppercasing independent of the device locale. A null or empty
        // source leaves the target key unchanged, as in the second copy below.
        var firstValue = PrefsStore.getString2(context, StringDecoder.decode(""), null)
        if (!StringUtils.isEmpty(firstValue)) {
            firstValue = firstValue!!.uppercase(Locale.ENGLISH)
            PrefsStore.putString(context, firstTargetKey, firstValue)
        }
        val secondTargetKey = StringDecoder.decode("")
        val secondValue = PrefsStore.getString2(context, StringDecoder.decode(""), null)
        if (!StringUtils.isEmpty(secondValue)) {
            val secondUpper = secondValue!!.uppercase(Locale.ENGLISH)
            PrefsStore.putString(context, secondTargetKey, secondUpper)
        }
    }

    fun logPreferences() {
        // Mode 0 is MODE_PRIVATE; this file is read directly, not through PrefsStore.
        val sp = context.getSharedPreferences(StringDecoder.decode(""), 0)
        val all = sp.all
        if (all.isEmpty()) {
            Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
        } else {
            Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
            for ((v, v2) in all) {
                val msg = v.toString() + StringDecoder.decode("") + v2.toString()
                Log.debug(StringDecoder.decode(""), msg)
            }
        }
    }


    fun registerActionReceiver() {
        Log.warn(StringDecoder.decode(""), StringDecoder.decode(""))
        // The receiver holds this migrator, so it stays reachable while registered. API 33 and
        // later take an export flag; older versions use the overload with no permission and no
        // handler.
        val filter = IntentFilter(StringDecoder.decode(""))
        val receiver = NetflixActionReceiver(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter, null, null)
        }
    }
}
