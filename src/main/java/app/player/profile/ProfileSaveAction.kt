/*
 * Takes the languageSetTo from a language key and returns the owner's language fetcher result for
 * that language.
 */
package app.player.profile

class ProfileSaveAction internal constructor(private val owner: ProfileSyncManager) {

    internal suspend operator fun invoke(info: ProfileLanguageKey): SyncResult {
        val fetcher = owner.languageFetcher
        val language = info.languageSetTo
        return fetcher.fetchLanguageResult(language)
    }
}
