package com.netflix.games.storage.blobs

/**
 * Which copy of a slot wins when the local and the server copies conflict.
 */
public enum class ConflictResolution {
    /** The copy stored on this device is kept and sent to the server. */
    KEEP_LOCAL,

    /** The server's copy is kept and replaces the local one. */
    KEEP_REMOTE,
}
