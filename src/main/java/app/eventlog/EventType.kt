package app.eventlog

/** The events of the developer event log. */
enum class EventType {
    NETFLIX_UI_SHOWN,
    NETFLIX_UI_HIDDEN,
    PLAYER_ACCESS_CHANGED,
    GAMEPLAY_START,
    GAMEPLAY_STOP,
    GAME_HEARTBEAT;

    fun eventName(): String = name

    companion object {
        /** Holder of the hidden strings of this package: hands its argument back as it is. */
        @JvmStatic fun decode(s: String): String = s
    }
}
