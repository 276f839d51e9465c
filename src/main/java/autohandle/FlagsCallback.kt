package autohandle

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/** Takes the profiles' feature flags that the apps on the device share into the handle agent's flags. */
class FlagsCallback(private val manager: AutoHandleManager) {
    fun onFlagsRead(blob: NgpStoreApi.FeatureFlagsBlob?) {
        blob?.flags?.forEach { flags -> flags.profileGuid?.let { manager.updateProfileFlags(it, flags.autoHandleToolTipShown) } }
    }
}
