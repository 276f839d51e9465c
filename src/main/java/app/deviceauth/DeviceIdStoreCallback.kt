package app.deviceauth

import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class DeviceIdStoreCallback(private val handler: DeviceIdStoreHandler) : NgpStoreApi.ReadCallback<Any?> {

    override fun onNgpStoreReadDone(response: Any?) = onDeviceIdRead(response as NgpStoreApi.NgpDeviceIdStoreBlob?)

    override fun isResponseValid(response: Any?): Boolean = isDeviceIdValid(response as NgpStoreApi.NgpDeviceIdStoreBlob?)

    fun isDeviceIdValid(deviceIdBlob: NgpStoreApi.NgpDeviceIdStoreBlob?): Boolean = !StringUtils.isEmpty(deviceIdBlob?.deviceIdToken)

    fun onDeviceIdRead(deviceIdBlob: NgpStoreApi.NgpDeviceIdStoreBlob?) = handler.onDeviceIdRead(deviceIdBlob)

}
