package com.netflix.games.player.profiles

import com.netflix.games.Callback
import com.netflix.games.NetflixResult

/** The game's view of the player's profile, of other players' profiles and of the preferred language. */
interface ProfilesApi {
    fun getCurrentProfile(): NetflixResult<CurrentProfile>

    fun getProfiles(playerIds: Set<PlayerId>, callback: Callback<Map<String, ProfileResult>>)

    fun setPreferredLanguage(language: String, callback: Callback<String>)

    fun resetPreferredLanguage(callback: Callback<String>)
}
