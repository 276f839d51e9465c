/*
 * Adapts a store read of the SSO blob to SsoStoreHandler, accepting only blobs with a non-empty
 * ssoToken. When the read finishes, it logs the label, the milliseconds elapsed since
 * callbackTimestampMs and the blob, and then hands the blob on.
 */
package app.deviceauth

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class SsoStoreCallback(
    private val callbackTimestampMs: Long,
    private val elapsedMsg: String,
    private val ssoStoreHandler: SsoStoreHandler
) : NgpStoreApi.ReadCallback<NgpStoreApi.NgpSsoStoreBlob?> {

    override fun onNgpStoreReadDone(response: NgpStoreApi.NgpSsoStoreBlob?) = onSsoStoreRead(response)

    override fun isResponseValid(response: NgpStoreApi.NgpSsoStoreBlob?): Boolean = isSsoTokenValid(response)

    fun isSsoTokenValid(ssoStoreBlob: NgpStoreApi.NgpSsoStoreBlob?): Boolean = !StringUtils.isEmpty(ssoStoreBlob?.ssoToken)

    fun onSsoStoreRead(ssoStoreBlob: NgpStoreApi.NgpSsoStoreBlob?) {
        // Elapsed time is measured against System.currentTimeMillis, so callbackTimestampMs must
        // come from the same wall clock.
        Log.infoFormat(logTag, logMessage, elapsedMsg, System.currentTimeMillis() - callbackTimestampMs, ssoStoreBlob)
        ssoStoreHandler.handleSsoToken(ssoStoreBlob)
    }

    companion object {
        private lateinit var logTag: String
        private lateinit var logMessage: String

        /**
         * Runs once, when the companion is first used, so the lateinit tag and message are set
         * before onSsoStoreRead logs.
         */
        init { initLogStrings(false) }

        @JvmStatic
        fun initLogStrings(forceReinit: Boolean) {
            // With true, the strings are set twice: once by the nested call with false and again
            // below. With false they are set once.
            if (forceReinit) initLogStrings(false)
            logTag = StringDecoder.decode("")
            logMessage = StringDecoder.decode("")
        }
    }
}
