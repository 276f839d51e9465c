package deviceauth

import autohandle.FlagsCallback
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/** Hands the feature flags read from the shared store to [callback]. */
class FlagsReadCallback(private val callback: FlagsCallback) : NgpStoreApi.ReadCallback<NgpStoreApi.FeatureFlagsBlob?> {
    override fun isResponseValid(response: NgpStoreApi.FeatureFlagsBlob?): Boolean = response != null

    override fun onNgpStoreReadDone(response: NgpStoreApi.FeatureFlagsBlob?) = callback.onFlagsRead(response)
}
