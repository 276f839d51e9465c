package app.crash

import org.json.JSONException
import org.json.JSONObject

/** The crash that the uncaught-exception handler stored, read back at the next start. */
class LastCrashInfo(serialized: String) {
    /** The stored error, or null when what was stored is not one. */
    @JvmField
    val data: JSONObject? = try {
        JSONObject(serialized)
    } catch (e: JSONException) {
        null
    }

    override fun toString(): String = data?.toString() ?: ""
}
