/*
 * Adapts a store read of the device id blob to DeviceIdStoreHandler. A blob counts as valid only
 * when its deviceIdToken is non-empty, and a finished read is forwarded to the handler unchanged.
 */
package app.deviceauth

import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class DeviceIdStoreCallback(private val handler: DeviceIdStoreHandler) : NgpStoreApi.ReadCallback<NgpStoreApi.NgpDeviceIdStoreBlob?> {

    override fun onNgpStoreReadDone(response: NgpStoreApi.NgpDeviceIdStoreBlob?) = onDeviceIdRead(response)

    override fun isResponseValid(response: NgpStoreApi.NgpDeviceIdStoreBlob?): Boolean = isDeviceIdValid(response)

    fun isDeviceIdValid(deviceIdBlob: NgpStoreApi.NgpDeviceIdStoreBlob?): Boolean = !StringUtils.isEmpty(deviceIdBlob?.deviceIdToken)

    fun onDeviceIdRead(deviceIdBlob: NgpStoreApi.NgpDeviceIdStoreBlob?) = handler.onDeviceIdRead(deviceIdBlob)

}
