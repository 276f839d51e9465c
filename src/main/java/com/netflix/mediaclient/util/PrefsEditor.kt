package com.netflix.mediaclient.util

import android.content.Context
import android.content.SharedPreferences

/** A batch of changes to [PrefsStore]'s preferences that is written at [commit]. */
class PrefsEditor(context: Context) {
    val editor: SharedPreferences.Editor = context.getSharedPreferences(PrefsStore.prefsName, 0).edit()

    fun remove(key: String) {
        editor.remove(key)
    }

    fun commit(): Boolean = editor.commit()
}
