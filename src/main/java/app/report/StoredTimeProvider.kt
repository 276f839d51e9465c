package app.report

import android.content.Context
import com.netflix.mediaclient.util.PrefsStore

/**
 * Reads a stored long preference, falling back to 0 when it is missing.
 */
internal class StoredTimeProvider(private val context: Context) : () -> Long {

    override fun invoke(): Long = PrefsStore.getLong2(context, prefKey, 0L)

    companion object {
        // Decoded with SyncStrings.decryptString() when the class is initialized
        private lateinit var prefKey: String

        fun initStrings(force: Boolean = false) {
            if (force) initStrings(false)
            prefKey = SyncStrings.decryptString("")
        }

        init {
            initStrings(false)
        }
    }
}
