/*
 * Holds one tracking event's fields and writes them once, at construction, into a JSONObject that
 * toString and toJSONObject both expose. equals and hashCode compare the seven constructor fields,
 * not the JSON. JSON keys come from the companion decode, which XORs each character with a lazily
 * built 32767-entry table.
 */
package app.tracking

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

// Implementation for tracking event data
class TrackingEvent(
    val eventType: Int,
    val title: String,
    val sessionId: String,
    val position: Int,
    val duration: Int,
    val errorCode: Int?,
    val message: String?,
) : TrackingInfo {

    /**
     * The init block fills this object, and it can only do so because this initializer appears
     * earlier in the class. toJSONObject returns this same instance, so changes made by a caller
     * alter this event's JSON.
     */
    private val json: JSONObject = JSONObject();

    override fun hashCode(): Int {
        var result: Int
        result = eventType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + sessionId.hashCode()
        result = 31 * result + position
        result = 31 * result + duration
        // A null errorCode hashes like errorCode 0, which still keeps equal objects at equal
        // hashes.
        result = 31 * result + (errorCode ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackingEvent) return false
        if (eventType != other.eventType) return false
        if (title != other.title) return false
        if (sessionId != other.sessionId) return false
        if (position != other.position) return false
        if (duration != other.duration) return false
        if (errorCode != other.errorCode) return false
        if (message != other.message) return false
        return true
    }

    init {
        json.put(decode(""), eventType)
        json.put(decode(""), title)
        json.put(decode(""), sessionId)
        json.put(decode(""), position)
        json.put(decode(""), duration)
        // Absent message and errorCode values are left out of the JSON rather than stored as null.
        if (message != null)
            json.put(decode(""), message)
        if (errorCode != null)
            json.put(decode(""), errorCode)
    }

    override fun toString(): String {
        return this.json.toString()
    }

    override fun toJSONObject(): JSONObject {
        return json
    }

    companion object {
        private var decodeTable: CharArray? = null

        fun decode(encoded: String): String {
            // Builds its own table with a different constant from the stats decoder and XORs each
            // char directly with the entry at its index; inputs longer than 32767 chars would run
            // past the table.
            var key = 3
            if (decodeTable == null) {
                decodeTable = CharArray(32767);
                for (i: Int in 0 until 32767) {
                    key = (key + (key xor i) + 104) % 63;
                    decodeTable!![i] = key.toChar();
                }
            }
            var result = StringBuilder();
            for (i: Int in encoded.indices) {
                var codeEncoded: Char = encoded[i];
                var codeDecodeTable = decodeTable!![i];
                result.append((codeEncoded.code xor (codeDecodeTable.code)).toChar());
            }
            return result.toString();
        }
    }
}
