package com.netflix.games.storage.blobs

public data class ReadPlayerBlobResult(
    /**
     * The blob container that was read.
     */
    val blobContainer: BlobContainer,

    /**
     * The conflict reported for the read, or `null` if there is none.
     */
    val conflict: Conflict?,
) {

    public override fun toString(): String = "$toStringPrefix$blobContainer$toStringSeparator$conflict"

    private companion object {
        val toStringPrefix: String = WritePlayerBlobResult.decryptString("")
        val toStringSeparator: String = WritePlayerBlobResult.decryptString("")
    }
}
