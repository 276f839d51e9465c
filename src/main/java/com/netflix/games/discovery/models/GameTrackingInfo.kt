/*
 * Carries position and identity data for one game tile and exposes it as a JSON object to
 * TrackingInfo consumers. The JSON is built once in init from the constructor values, using keys
 * produced by xorDecode. The file also defines xorDecode, which XORs each character with a lazily
 * built key table of 32767 entries.
 */
package com.netflix.games.discovery.models

import com.netflix.cl.model.TrackingInfo
import org.json.JSONObject

/**
 * Custom tracking info for game-specific targets
 */
data class GameTrackingInfo(
    val index: Int,
    val title: String,
    val url: String,
    val rank: Int,
    val sectionIndex: Int,
    val count: Int?,
    val label: String?,
) : TrackingInfo {

    /**
     * Built once; toJSONObject returns this same instance, so any change a caller makes shows up
     * in later calls and in toString.
     */
    val json: JSONObject = JSONObject()

    init {
        json.put(("").xorDecode(), index)
        json.put(("").xorDecode(), title)
        json.put(("").xorDecode(), url)
        json.put(("").xorDecode(), rank)
        json.put(("").xorDecode(), sectionIndex)
        // A null label or count adds no key at all.
        label?.run { json.put(("").xorDecode(), this) }
        count?.run { json.put(("").xorDecode(), this) }
    }

    override fun toJSONObject(): JSONObject {
        return json
    }

    override fun toString(): String = toJSONObject().toString()


    companion object GameTrackingInfoHolder
}

var xorKeyTable: CharArray? = null

/**
 * Decodes an obfuscated string by XOR-ing it with a lazily generated key table.
 */
fun String.xorDecode(): String {
    if (xorKeyTable == null) {
        xorKeyTable = CharArray(32767)
        var x0 = 3
        for (index in 0 until 32767) {
            // Uses the same recurrence as decodeString but with a different added constant.
            x0 = (x0 + (x0 xor index) + 102) % 63
            xorKeyTable!![index] = x0.toChar()
        }
    }
    val ans = CharArray(this.length)
    val ca = this.toCharArray()
    // The input must be no longer than 32767 characters, the size of the table.
    for (idx in this.indices) {
        ans[idx] = (ca[idx].code xor xorKeyTable!![idx].code).toChar()
    }
    return ans.concatToString()
}
