package app.player.profile

/**
 * Requests the profile through the service and maps the outcome.
 */
class ProfileRequester(
    private val service: PlayerProfileService
) : ProfileResultFetcher {
    override suspend fun fetchProfileResult(): SyncResult {
        val result = service.loadProfiles()
        return when {
            result.error == null -> SyncResult.SUCCESS
            result.error?.code == -7 -> SyncResult.NOT_FOUND
            else -> SyncResult.ERROR
        }
    }
}
