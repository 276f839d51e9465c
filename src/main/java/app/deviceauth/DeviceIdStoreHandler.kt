package app.deviceauth

import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/** Hears the device id read from the shared store. */
interface DeviceIdStoreHandler {
    fun onDeviceIdRead(ngpStoreBlob: NgpStoreApi.NgpDeviceIdStoreBlob?)
}
