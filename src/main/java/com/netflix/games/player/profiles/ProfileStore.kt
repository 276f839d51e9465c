package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/** The current profile as the signed-in account holds it ([app.player.profile.NetflixProfileStore]). */
interface ProfileStore {
    fun getCurrentProfile(): NetflixResult<CurrentProfile>

    fun setPreferredLanguage(language: String)
}
