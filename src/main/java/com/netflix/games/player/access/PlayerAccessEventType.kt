package com.netflix.games.player.access

/** How a [PlayerAccessEvent] changed the access. */
enum class PlayerAccessEventType {
    ACCESS_GAINED,
    ACCESS_LOST,
    PLAYER_SWITCHED;

    companion object {
        /** Holder of the hidden strings of this package: hands its argument back as it is. */
        @JvmStatic fun decryptString(s: String): String = s
    }
}
