package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.util.PrefsStore
import org.json.JSONObject

/** The PIN each profile was last selected with, kept as JSON in the preferences for the offline profile switch. */
class ProfileCache(val context: Context) {
    val entries: MutableMap<String, String?> = HashMap()

    init {
        PrefsStore.getString(context, StringDecryptor.decrypt(""), null)?.let { json ->
            val stored = JSONObject(json)
            stored.keys().forEach { entries[it] = stored.optString(it) }
        }
    }
}
