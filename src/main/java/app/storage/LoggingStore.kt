/*
 * Logs each value written to this write-only store at debug level under a companion-held tag and
 * prefix, and keeps nothing else. The companion's init block fills its string fields when the
 * class loads, so logAndAccept and getStoreKey can read them without further setup.
 */
package app.storage

import app.persistence.StoreContext
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.WriteOnlyStore

/**
 * A [WriteOnlyStore] that only logs the string value passed into the store.
 */
class LoggingStore(
    context: StoreContext,
    listener: NgpStoreApi.StoreListener,
) : WriteOnlyStore(context, listener) {
    companion object {
        lateinit var logTag: String
        lateinit var logPrefix: String
        lateinit var storeKey: String
        lateinit var firstArgName: String
        lateinit var secondArgName: String

        /**
         * Initializes the log tag, log prefix, store key and parameter names.
         */
        fun initStrings(fromReset: Boolean) {
            // With true, this recurses once with false and then reassigns the same fields, so the
            // assignments run twice with identical results.
            if (fromReset) {
                initStrings(false)
            }
            secondArgName = LogoutStoreWriter.decode("")
            logTag = LogoutStoreWriter.decode("")
            storeKey = LogoutStoreWriter.decode("")
            firstArgName = LogoutStoreWriter.decode("")
            logPrefix = LogoutStoreWriter.decode("")
        }

        init {
            initStrings(false)
        }
    }

    /**
     * Returns true for every input, including an empty string, after logging it.
     */
    override fun logAndAccept(value: String): Any {
        val logEntry = logPrefix + value
        Log.debug(logTag, logEntry)
        return true
    }

    override fun getStoreKey(): String = storeKey
}
