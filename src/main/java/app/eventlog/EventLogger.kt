package app.eventlog

import android.content.Context
import com.netflix.mediaclient.Log

/** The developer event log: each event with its JSON, written to the device log. */
object EventLogger {
    private val tag = EventType.decode("")

    @JvmStatic
    fun logEvent(context: Context, eventName: String, json: String?) {
        Log.debug(tag, "$eventName $json")
    }
}
