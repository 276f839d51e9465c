/*
 * Holds an optional byte blob with the server sync timestamp and compares, hashes and prints them
 * by content.
 */
package com.netflix.games.storage.blobs

import java.util.Arrays

public open class BlobContainer @JvmOverloads constructor(
    /**
     * The stored data blob.
     */
    public val blob: ByteArray? = null,

    /**
     * The time when the server set a blob value.
     */
    public val serverSyncTimestamp: String? = null,
) {
    /**
     * The blob is rendered as UTF-8 text, and a null blob prints as "null".
     */
    public override fun toString(): String =
        "$toStringPrefix${blob?.let { String(it, Charsets.UTF_8) }}$toStringSeparator$serverSyncTimestamp"

    override fun hashCode(): Int {
        // Arrays.hashCode hashes the bytes by content, matching contentEquals in equals; a null
        // blob counts as 0.
        var result = blob?.let { Arrays.hashCode(it) } ?: 0
        result = 31 * result + (serverSyncTimestamp?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a BlobContainer never equals a Base64BlobContainer
        // holding the same bytes and timestamp.
        if (javaClass != other?.javaClass) return false

        other as BlobContainer
        if (blob != null) {
            if (other.blob == null) return false

            if (!blob.contentEquals(other.blob)) return false
        } else {
            if (other.blob != null) return false
        }
        if (serverSyncTimestamp != other.serverSyncTimestamp) return false

        return true
    }

    private companion object {
        val toStringPrefix: String = WritePlayerBlobResult.decryptString("")
        val toStringSeparator: String = WritePlayerBlobResult.decryptString("")
    }
}
