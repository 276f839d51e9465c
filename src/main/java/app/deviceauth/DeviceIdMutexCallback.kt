package app.deviceauth

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/** Hears whether the shared store's device id lock was taken. */
internal class DeviceIdMutexCallback(private val continuation: MutexContinuation) : NgpStoreApi.ReadCallback<Boolean?> {
    override fun onNgpStoreReadDone(response: Boolean?) = continuation.resume(response == true)

    override fun isResponseValid(response: Boolean?): Boolean = response != null
}
