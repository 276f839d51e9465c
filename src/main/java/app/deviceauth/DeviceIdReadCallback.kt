/*
 * Handles the result of the device-ID store read started by DeviceIdLoadTask. It logs the elapsed
 * time and publishes the blob to EventLogger. If the blob has a token, the controller adopts it;
 * otherwise a storage key is built from the app's package name. It then asks the controller for a
 * DRM session and forwards any non-null status to updateStatus.
 */
package app.deviceauth

import app.agent.EventLogger
import app.achievements.ErrorLogger
import app.storage.StorageState
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * Receives the device ID blob read from the store and passes the result
 * of the following setup step on to the agent.
 */
internal class DeviceIdReadCallback(
    private val startTimeMillis: Long,
    private val controller: DeviceAuthAgentImpl,
) : DeviceIdStoreHandler {

    override fun onDeviceIdRead(ngpStoreBlob: NgpStoreApi.NgpDeviceIdStoreBlob?) {

        // The start time is taken just before readDeviceIdStore was called. For example, a start
        // of 1000 and a current time of 1350 give 350 ms.
        val elapsed = System.currentTimeMillis() - startTimeMillis

        Log.debug(logTag, controller.packageName +
                msgSeparator + elapsed + msgElapsedSuffix + ngpStoreBlob)

        // The blob is stored even when it is null, so a missing blob replaces any earlier value.
        EventLogger.deviceIdBlob = ngpStoreBlob

        // A null blob and a blob whose token is null both take the else branch.
        if (ngpStoreBlob?.deviceIdToken != null) {
            ErrorLogger.log(
                StringBuilder().append(controller.packageName).append(msgTokenSuffix),
                ngpStoreBlob.deviceIdToken,
                logTag
            )
            controller.deviceIdToken = ngpStoreBlob.deviceIdToken
        } else {
            Log.info(logTag, controller.packageName + msgNoToken)
            // The key combines the two message strings around the context's package name. It is
            // set only when no token was found.
            StorageState.packageStorageKey =
                StringBuilder(msgPackagePrefix).append(controller.context.packageName).append(msgPackageSuffix).toString()
        }

        // The session is created on both branches. A null status leaves the controller's status
        // untouched.
        val status = controller.createDrmSession()
        if (status != null) {
            controller.updateStatus(status)
        }
    }

    companion object {
        private lateinit var msgPackagePrefix: String
        private lateinit var msgSeparator: String
        private lateinit var msgTokenSuffix: String
        private lateinit var msgNoToken: String
        private lateinit var logTag: String
        private lateinit var msgPackageSuffix: String
        private lateinit var msgElapsedSuffix: String

        private fun initStrings(reset: Boolean) {
            if (reset) {
                initStrings(false)
            }

            msgElapsedSuffix = DeviceIdLoadTask.decryptString("")
            msgPackageSuffix = DeviceIdLoadTask.decryptString("")
            msgSeparator = DeviceIdLoadTask.decryptString("")
            logTag = DeviceIdLoadTask.decryptString("")
            msgTokenSuffix = DeviceIdLoadTask.decryptString("")
            msgNoToken = DeviceIdLoadTask.decryptString("")
            msgPackagePrefix = DeviceIdLoadTask.decryptString("")
        }

        init {
            initStrings(reset = false)
        }
    }
}
