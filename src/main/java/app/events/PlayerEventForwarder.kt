/*
 * Forwards player UI and access events to EventLogger. Each callback writes a debug line and logs
 * an event named by its EventType; only access changes carry a JSON payload. The companion decode
 * works like app.core.StringDecoder but builds its table with a different added constant. A string
 * encoded for one decoder therefore does not decode with the other.
 */
package app.events

import android.content.Context
import app.eventlog.EventLogger
import app.eventlog.EventType
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.Log
import org.json.JSONException
import org.json.JSONObject

class PlayerEventForwarder(val context: Context) : EventHandler {
    override fun onNetflixUiHidden() {
        Log.debug(decode(""), decode(""))

        // UI visibility events carry no payload.
        EventLogger.logEvent(context, EventType.NETFLIX_UI_HIDDEN.eventName(), null)
    }

    override fun onNetflixUiShown() {
        Log.debug(decode(""), decode(""))
        EventLogger.logEvent(context, EventType.NETFLIX_UI_SHOWN.eventName(), null)
    }

    override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
        Log.debug(
            decode(""),
            decode("")
        )


        var json : JSONObject? = null
        try {
            // The payload holds the event's current and previous access values under two separate
            // keys.
            json = JSONObject()
                .put(decode(""), event.current)
                .put(decode(""), event.previous)
        } catch (e: JSONException) {
            // json stays null and the event is sent with "null" as payload
        }

        EventLogger.logEvent(context, EventType.PLAYER_ACCESS_CHANGED.eventName(), json.toString())

    }

    companion object {
        private const val SIZE = 32767

        @JvmField
        var decodeTable : CharArray? = null

        @JvmStatic
        fun decode(input : String) : String {
            var value = 3

            // The key table is built once and shared by every call
            if (decodeTable == null) {
                // Built only on the first call; every entry is kept below 63 by the modulo.
                decodeTable = CharArray(SIZE)

                for (i in 0..<SIZE) {
                    value = (value + (value xor i) + 15) % 63
                    decodeTable!![i] = value.toChar()
                }
            }

            // Input longer than SIZE characters throws ArrayIndexOutOfBoundsException when the
            // table index runs out.
            val target = CharArray(input.length)
            val inputCh = input.toCharArray()
            var i = 0
            val iLen = input.length
            while (i < iLen) {
                val xor = inputCh[i].code xor decodeTable!![i].code
                target[i] = (target[i] + xor)
                i++
            }

            return String(target)
        }
    }
}
