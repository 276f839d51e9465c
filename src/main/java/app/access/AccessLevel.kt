package app.access

/** What an access check decided: play, or the flow the player is sent to. */
enum class AccessLevel {
    GRANTED,
    LOGIN_REQUIRED,
    PASSWORD_REQUIRED,
    PROFILE_GATE,
    HOME_MENU,
    PROFILE_GATE_MENU,
    ERROR,
    PROFILE_FETCH_REQUIRED,
}
