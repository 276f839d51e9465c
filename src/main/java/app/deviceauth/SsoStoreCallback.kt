package app.deviceauth

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class SsoStoreCallback(
    private val callbackTimestampMs: Long,
    private val elapsedMsg: String,
    private val ssoStoreHandler: SsoStoreHandler
) : NgpStoreApi.ReadCallback<Any?> {

    override fun onNgpStoreReadDone(response: Any?) = onSsoStoreRead(response as NgpStoreApi.NgpSsoStoreBlob?)

    override fun isResponseValid(response: Any?): Boolean = isSsoTokenValid(response as NgpStoreApi.NgpSsoStoreBlob?)

    fun isSsoTokenValid(ssoStoreBlob: NgpStoreApi.NgpSsoStoreBlob?): Boolean = !StringUtils.isEmpty(ssoStoreBlob?.ssoToken)

    fun onSsoStoreRead(ssoStoreBlob: NgpStoreApi.NgpSsoStoreBlob?) {
        Log.infoFormat(logTag, logMessage, elapsedMsg, System.currentTimeMillis() - callbackTimestampMs, ssoStoreBlob)
        ssoStoreHandler.handleSsoToken(ssoStoreBlob)
    }

    companion object {
        private lateinit var logTag: String
        private lateinit var logMessage: String

        init { initLogStrings(false) }

        @JvmStatic
        fun initLogStrings(forceReinit: Boolean) {
            if (forceReinit) initLogStrings(false)
            logTag = StringDecoder.decode("")
            logMessage = StringDecoder.decode("")
        }
    }
}
