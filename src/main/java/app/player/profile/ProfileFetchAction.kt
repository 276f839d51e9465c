/*
 * Returns whatever the owner's profile fetcher produces from fetchProfileResult when invoked with
 * a language key.
 */
package app.player.profile

class ProfileFetchAction internal constructor(private val owner: ProfileSyncManager) {

    internal suspend operator fun invoke(key: ProfileLanguageKey): SyncResult {
        val fetcher = owner.profileFetcher
        return fetcher.fetchProfileResult()
    }
}
