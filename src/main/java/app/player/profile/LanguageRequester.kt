package app.player.profile

/**
 * Sends the language through the service and maps the outcome.
 */
class LanguageRequester(
    private val service: PlayerProfileService
) : LanguageFetcher {
    override suspend fun fetchLanguageResult(language: String): SyncResult {
        val result = service.loadProfile(language)
        return when {
            result.error == null -> SyncResult.SUCCESS
            result.error?.code == -7 -> SyncResult.NOT_FOUND
            else -> SyncResult.ERROR
        }
    }
}
