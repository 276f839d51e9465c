package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/** Profiles and the preferred language through the server ([app.player.profile.PlayerProfileService]). */
interface ProfileService {
    suspend fun setPreferredLanguage(language: String): NetflixResult<String>

    suspend fun resetPreferredLanguage(): NetflixResult<String>

    suspend fun fetchProfiles(playerIds: Set<PlayerId>): NetflixResult<Map<String, ProfileResult>>
}
