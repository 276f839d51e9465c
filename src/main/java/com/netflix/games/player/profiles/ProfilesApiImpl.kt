/*
 * Implements the profile API over a local profile store and a profile service, logging every
 * failed result before returning it. The current profile is read synchronously, while the other
 * calls run the service on an IO coroutine and hand the result to the game's callback on the main
 * thread.
 */
package com.netflix.games.player.profiles

import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * [ProfilesApi] over the account's current profile ([profileStore]) and the profile service ([profileService]);
 * the asynchronous calls answer on the main thread.
 */
class ProfilesApiImpl(
    private val profileStore: ProfileStore,
    private val profileService: ProfileService,
    override val logger: Logger,
) : ProfilesApi, LoggingContext, CoroutineScope by CoroutineScope(Dispatchers.IO) {
    override val tag: String = ProfileResult.decryptString("")

    override fun getCurrentProfile(): NetflixResult<CurrentProfile> = logFailure(profileStore.getCurrentProfile())

    override fun getProfiles(playerIds: Set<PlayerId>, callback: Callback<Map<String, ProfileResult>>) =
        answer(callback) { profileService.fetchProfiles(playerIds) }

    override fun setPreferredLanguage(language: String, callback: Callback<String>) =
        answer(callback) { profileService.setPreferredLanguage(language).also { r -> r.data?.let(profileStore::setPreferredLanguage) } }

    override fun resetPreferredLanguage(callback: Callback<String>) =
        answer(callback) { profileService.resetPreferredLanguage() }

    private fun <T> answer(callback: Callback<T>, call: suspend () -> NetflixResult<T>) {
        launch {
            // If call throws, the exception is not caught here, so the callback is never invoked.
            val result = logFailure(call())
            withContext(Dispatchers.Main) { callback.onResult(result) }
        }
    }
}
