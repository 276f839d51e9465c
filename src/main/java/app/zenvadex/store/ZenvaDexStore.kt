package app.zenvadex.store

import android.content.Context
import android.util.Base64
import java.security.SecureRandom

/** Keeps the passphrase of the encrypted slot database in the app's preferences, made on first use. */
class ZenvaDexStore(context: Context, name: String) {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getStoredKey(): String? = prefs.getString(KEY, null)

    fun getPassphrase(): CharArray {
        val key = getStoredKey() ?: Base64.encodeToString(ByteArray(32).also { SecureRandom().nextBytes(it) }, Base64.NO_WRAP)
            .also { prefs.edit().putString(KEY, it).apply() }
        return key.toCharArray()
    }

    private companion object {
        const val KEY = "passphrase"
    }
}
