package app.player.profile

/** How a pending profile sync went: done, not reachable now (kept for later), or failed (tried again). */
enum class SyncResult {
    SUCCESS,
    NOT_FOUND,
    ERROR,
}
