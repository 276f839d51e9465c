package app.deviceauth

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/** Hears whether the shared store's device id lock was taken. */
internal class DeviceIdMutexCallback(private val continuation: MutexContinuation) : NgpStoreApi.ReadCallback<Any?> {
    override fun onNgpStoreReadDone(response: Any?) = continuation.resume(response == true)

    override fun isResponseValid(response: Any?): Boolean = response is Boolean
}
