package com.netflix.games.storage.blobs

public data class DeletePlayerBlobResult(
    /**
     * The conflict reported for the delete, or `null` if there is none.
     */
    val conflict: Conflict?,
) {

    public override fun toString(): String = "$toStringPrefix$conflict"

    private companion object {
        val toStringPrefix: String = WritePlayerBlobResult.decryptString("")
    }
}
