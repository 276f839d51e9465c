package app.player.profile

/** Sends the profile's pending language reset ([ProfileRequester]). */
interface ProfileResultFetcher {
    suspend fun fetchProfileResult(): SyncResult
}
