package app.player.profile

/** Sends the profile's pending preferred language ([LanguageRequester]). */
interface LanguageFetcher {
    suspend fun fetchLanguageResult(language: String): SyncResult
}
