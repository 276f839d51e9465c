/*
 * Loads the device ID for the agent in two stages. First it repeatedly tries the store's device-ID
 * mutex until one attempt reports success or five seconds pass. Then it starts an asynchronous
 * store read, whose callback carries the start time and controller onward. The mutex outcome is
 * only logged: the store read is issued whether or not the mutex was acquired. The companion fills
 * its log strings once, when the class loads, through decryptString, which the other classes in
 * this package also call.
 */
package app.deviceauth

import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal class DeviceIdLoadTask(
    private val controller: DeviceAuthAgentImpl,
) {

    suspend fun load() {
        Log.debug(logTag, msgStartLog)

        // Wait up to 5s for readDeviceIdMutex to succeed, retrying every 200ms.
        val success: Boolean? = withTimeoutOrNull(MUTEX_TIMEOUT_MS) {
            while (true) {
                // This suspends until the callback chain resumes the continuation with true or
                // false. If the callback never resumes it, only the outer timeout ends the wait.
                val acquired = suspendCancellableCoroutine<Boolean> { continuation ->
                    controller.ngpStore
                        .readDeviceIdMutex(DeviceIdMutexCallback(MutexContinuation(continuation)))
                }
                if (acquired) {
                    break
                }
                delay(MUTEX_RETRY_INTERVAL_MS)
            }
            true
        }

        // A failed or timed-out acquisition is logged as false and does not stop the store read
        // below.
        Log.debug(logTag, msgResultPrefix + (success == true))

        // The time is taken before the read is issued, so the callback's elapsed figure includes
        // the store's own latency.
        val storeStartTime = System.currentTimeMillis()
        val callback = DeviceIdReadCallback(storeStartTime, controller)
        val store = controller.ngpStore
        store.readDeviceIdStore(DeviceIdStoreCallback(callback))
    }

    companion object {
        private const val MUTEX_TIMEOUT_MS: Long = 5000
        private const val MUTEX_RETRY_INTERVAL_MS: Long = 200

        private lateinit var logTag: String
        private lateinit var msgStartLog: String
        private lateinit var msgParamName1: String
        private lateinit var msgParamName2: String
        private lateinit var msgResultPrefix: String
        private lateinit var msgIllegalState: String

        /**
         * When reset is true, the body runs twice. The fields end up with the same values either
         * way.
         */
        private fun initStrings(reset: Boolean) {
            if (reset) {
                initStrings(false)
            }

            msgResultPrefix = decryptString("")
            msgParamName2 = decryptString("")
            msgParamName1 = decryptString("")
            logTag = decryptString("")
            msgIllegalState = decryptString("")
            msgStartLog = decryptString("")
        }

        private var decryptTable: CharArray? = null

        /**
         * Each output character is the input character XORed with the table character at the same
         * index. The table is built once, on the first call, and reused from decryptTable
         * afterwards. Inputs must not be longer than the table.
         */
        @JvmStatic
        fun decryptString(str: String): String {
            var index = 3
            val table = decryptTable ?: run {
                val tableSize = 32767
                val newTable = CharArray(tableSize).also {
                    decryptTable = it
                    for (i in it.indices) {
                        // Each entry depends on the previous running value, so every call sees the
                        // same fixed sequence.
                        index = (index + (index xor i) + 95) % 63
                        it[i] = index.toChar()
                    }
                }
                newTable
            }

            val chars = CharArray(str.length)
            val input = str.toCharArray()

            for (i in input.indices) {
                chars[i] = (input[i].code xor table[i].code).toChar()
            }

            return String(chars)
        }

        /**
         * This runs when the companion is first used, before load reads logTag.
         */
        init {
            initStrings(reset = false)
        }
    }
}
