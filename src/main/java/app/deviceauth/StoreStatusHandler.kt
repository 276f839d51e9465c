/*
 * Acts as the AuthCallback for NGP store initialization and turns its outcome into a status for
 * the agent. On success, resolveState compares the stored and current ESN of the controller's DRM
 * session and logs a chosen endpoint path. It marks the controller ready when the ID changed or
 * isChecked is set. A ready controller with no network connection gets its stored ESN saved to
 * preferences and an ID_CHANGED status, which is also logged as a config error event. Otherwise
 * the status is OK. reportError logs the failure and forwards the given status unchanged.
 */
package app.deviceauth

import app.deviceauth2.AuthCallback
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.NetworkConnectivity
import com.netflix.mediaclient.util.PrefsStore
import netflix.lifecycle.FailureStatus
import netflix.lifecycle.StatusCodes

/**
 * Reports the outcome of the NGP store initialization back to the agent.
 */
internal class StoreStatusHandler(
    private val startTimeMillis: Long,
    private val controller: DeviceAuthAgentImpl,
) : AuthCallback {

    override fun onStart() {
        Log.debug(logTag, msgStartLog)
    }

    override fun resolveState() {

        Log.debugFormat(logTag, msgElapsed, System.currentTimeMillis() - startTimeMillis)

        // Connectivity is read once here and used for the offline check below.
        val isOnline = NetworkConnectivity.isConnected(controller.clientContext.context)
        val isDeviceIdChanged = controller.drmSession.let { session ->
            val storedDeviceId = session.storedEsn
            val currentEsn = session.esn
            // A missing stored ESN never counts as a change. For example, stored "A" with current
            // "B" gives true, while a null stored ESN gives false.
            storedDeviceId != null && storedDeviceId != currentEsn
        }

        // The path is only logged here and does not affect the resulting status.
        val endpoint = if (isDeviceIdChanged) ApiPaths.pathFor(1) else ApiPaths.pathFor(2)
        Log.debug(logTag, msgPrefixConcat + endpoint)

        // isReady is only ever set to true here and never cleared, so a true value from an earlier
        // call persists.
        if (isDeviceIdChanged || controller.isChecked) {
            Log.debug(logTag, msgSyncPrefix + isDeviceIdChanged + msgFlagLabel + controller.isChecked)
            controller.isReady = true
        }

        var result: FailureStatus = StatusCodes.OK
        // Being online keeps the result OK even when the ID changed. Only the combination of ready
        // and offline yields ID_CHANGED.
        if (controller.isReady && !isOnline) {
            val currentEsn = controller.drmSession.storedEsn
            // Despite the local name, this writes the session's storedEsn under prefKey, not its
            // current esn.
            PrefsStore.putString(controller.context, prefKey, currentEsn)
            result = StatusCodes.ID_CHANGED
            // The event's details take the status code's numeric value and name, plus a
            // stack-trace string built from null.
            Logger.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.config,
                    ErrorDetails(
                        result.statusCode.value.toString(),
                        result.statusCode.name,
                        null,
                        Log.stackTraceToString(null),
                        null,
                    ),
                    null,
                )
            )
        }

        // Each resolveState call ends in exactly one updateStatus, with either OK or ID_CHANGED.
        controller.updateStatus(result)
    }

    override fun reportError(status: Status) {
        Log.error(logTag, msgErrorPrefix + status)
        Log.debugFormat(logTag, msgErrorFormat, status.statusCode)
        // This event has the same shape as the one in resolveState but uses the incoming status
        // code.
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.config,
                ErrorDetails(
                    status.statusCode.value.toString(),
                    status.statusCode.name,
                    null,
                    Log.stackTraceToString(null),
                    null,
                ),
                null,
            )
        )
        // The failure status passes to the controller as received, with no remapping.
        controller.updateStatus(status)
    }

    companion object {
        private lateinit var msgPrefixConcat: String
        private lateinit var msgStateNotNull: String
        private lateinit var msgErrorFormat: String
        private lateinit var msgSyncPrefix: String
        private lateinit var msgElapsed: String
        private lateinit var msgErrorPrefix: String
        private lateinit var msgParamName: String
        private lateinit var msgStartLog: String
        private lateinit var msgFlagLabel: String
        private lateinit var msgUninitializedStore: String
        private lateinit var logTag: String
        private lateinit var msgResultNotNull: String
        private lateinit var prefKey: String

        private fun initStrings(reset: Boolean) {
            if (reset) {
                initStrings(false)
            }

            msgPrefixConcat = DeviceIdLoadTask.decryptString("")
            msgStateNotNull = DeviceIdLoadTask.decryptString("")
            msgErrorFormat = DeviceIdLoadTask.decryptString("")
            msgSyncPrefix = DeviceIdLoadTask.decryptString("")
            msgElapsed = DeviceIdLoadTask.decryptString("")
            msgErrorPrefix = DeviceIdLoadTask.decryptString("")
            msgParamName = DeviceIdLoadTask.decryptString("")
            msgStartLog = DeviceIdLoadTask.decryptString("")
            msgFlagLabel = DeviceIdLoadTask.decryptString("")
            msgUninitializedStore = DeviceIdLoadTask.decryptString("")
            logTag = DeviceIdLoadTask.decryptString("")
            msgResultNotNull = DeviceIdLoadTask.decryptString("")
            prefKey = DeviceIdLoadTask.decryptString("")
        }

        init {
            initStrings(reset = false)
        }
    }
}
