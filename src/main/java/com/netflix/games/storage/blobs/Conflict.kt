package com.netflix.games.storage.blobs

/**
 * A conflict between a remote and a local blob container.
 */
public data class Conflict(
    /**
     * The blob container from the server.
     */
    val remote: BlobContainer,

    /**
     * The blob container that the user has stored locally.
     */
    val local: BlobContainer,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Conflict) return false

        if (remote != other.remote) return false
        if (local != other.local) return false

        return true
    }

    override fun hashCode(): Int {
        var result = remote.hashCode()
        result = 31 * result + local.hashCode()
        return result
    }

    public override fun toString(): String = "$toStringPrefix$remote$toStringSeparator$local"

    private companion object {
        val toStringPrefix: String = WritePlayerBlobResult.decryptString("")
        val toStringSeparator: String = WritePlayerBlobResult.decryptString("")
    }
}
