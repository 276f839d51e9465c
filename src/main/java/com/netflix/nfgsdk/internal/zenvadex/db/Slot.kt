package com.netflix.nfgsdk.internal.zenvadex.db

/**
 * A row of the slot table: the copy of a save slot kept for a profile ([slotName]) under the game's slot id
 * ([slotKey]); [version] tells which copy it is (see app.alrenex.SlotState). The payload is the blob in Base64;
 * null marks a local delete.
 */
data class Slot(
    @JvmField val slotName: String,
    @JvmField val slotKey: String,
    @JvmField val payload: String?,
    @JvmField var version: Int,
    @JvmField val etag: String?,
    @JvmField val checksum: String?,
    @JvmField val data: String?,
) {
    fun isPlaceholder(): Boolean = payload == null

    companion object {
        @JvmStatic fun decode(s: String): String = s
    }
}
