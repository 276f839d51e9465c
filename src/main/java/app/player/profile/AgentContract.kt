package app.player.profile

/** Sends the profile's pending language reset ([ProfileRequester]). */
interface AgentContract {
    suspend fun fetchProfileResult(): SyncResult
}
