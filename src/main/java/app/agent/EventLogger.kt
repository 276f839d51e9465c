/*
 * Sends debug events through Logger, either a plain message or a device and status report. The
 * JSON keys are fields filled by initKeys, which runs in the initializer, so they are set before
 * either send method runs. deviceIdBlob, sessionId and extraId are optional and added only when
 * non-null. Each send flushes the logger immediately and discards any exception.
 */
package app.agent

import android.content.Context
import android.os.Build
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DebugEvent
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.mediaclient.util.JsonUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import org.json.JSONObject

object EventLogger {
    var deviceIdBlob: NgpStoreApi.NgpDeviceIdStoreBlob? = null
    var extraId: String? = null
    /**
     * JvmStatic exposes this as a static field to Java callers.
     */
    @JvmStatic var sessionId: String? = null

    /**
     * These are lateinit, and initKeys assigns all seventeen of them.
     */
    lateinit var agentIdentifierKey: String
    lateinit var contextParam: String
    lateinit var deviceIdKey: String
    lateinit var deviceKey: String
    lateinit var eventTypeKey: String
    lateinit var extraKey: String
    lateinit var fingerprintKey: String
    lateinit var logEventValue: String
    lateinit var messageKey: String
    lateinit var packageKey: String
    lateinit var sdkVersionKey: String
    lateinit var sessionKey: String
    lateinit var sourceKey: String
    lateinit var sourceValue: String
    lateinit var statusKey: String
    lateinit var statusParam: String
    lateinit var versionKey: String

    init {
        initKeys(false)
    }

    fun logMessage(msg: String) {
        // Any failure in JSON building, logging or flushing is swallowed, so callers never learn
        // whether the event went out.
        try {
            val jsonObj: JSONObject = JSONObject()
            jsonObj.put(eventTypeKey, logEventValue)
            jsonObj.put(messageKey, msg)
            val event: DebugEvent = DebugEvent(jsonObj)
            Logger.logEvent(event)
            Logger.flush()
        } catch (e: Exception) { }
    }

    fun logDeviceEvent(context: Context, status: Status) {
        try {
            val jsonObj = JSONObject()
            jsonObj.put(eventTypeKey, sourceValue)
            if (deviceIdBlob != null) {
                // The blob is serialized with Gson and stored as a JSON string value.
                jsonObj.put(deviceIdKey, JsonUtils.gson.toJson(deviceIdBlob))
            }
            // The value stored is the string held in versionKey, not the SDK level.
            jsonObj.put(sourceKey, versionKey)
            val session = sessionId
            if (session != null) {
                jsonObj.put(sessionKey, session)
            }
            jsonObj.put(packageKey, context.packageName)
            jsonObj.put(fingerprintKey, Build.FINGERPRINT)
            // Stored as an integer, not as text.
            jsonObj.put(sdkVersionKey, Build.VERSION.SDK_INT)
            jsonObj.put(deviceKey, DeviceUtils.getDeviceInfo(context))
            jsonObj.put(agentIdentifierKey, DeviceUtils.getAgentIdentifier(context))
            jsonObj.put(statusKey, status.statusCode.value)
            if (extraId != null) {
                jsonObj.put(extraKey, extraId)
            }
            val event = DebugEvent(jsonObj)
            Logger.logEvent(event)
            Logger.flush()
        } catch (e: Exception) { }
    }

    /**
     * With reset true it first runs the false path and then assigns every field again; with false
     * each field is assigned once.
     */
    fun initKeys(reset: Boolean) {
        if (reset) {
            initKeys(false)
        }

        sdkVersionKey = ReadyTask.decodeString("")
        statusParam = ReadyTask.decodeString("")
        fingerprintKey = ReadyTask.decodeString("")
        versionKey = ReadyTask.decodeString("")
        logEventValue = ReadyTask.decodeString("")
        deviceKey = ReadyTask.decodeString("")
        statusKey = ReadyTask.decodeString("")
        eventTypeKey = ReadyTask.decodeString("")
        sourceValue = ReadyTask.decodeString("")
        deviceIdKey = ReadyTask.decodeString("")
        extraKey = ReadyTask.decodeString("")
        packageKey = ReadyTask.decodeString("")
        messageKey = ReadyTask.decodeString("")
        sessionKey = ReadyTask.decodeString("")
        agentIdentifierKey = ReadyTask.decodeString("")
        sourceKey = ReadyTask.decodeString("")
        contextParam = ReadyTask.decodeString("")
    }
}
