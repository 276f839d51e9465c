package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/** The current profile's legacy gamer identity and token. */
interface LegacyProfileFields {
    fun getGamerProfileId(): NetflixResult<String>

    fun getGamerAccessToken(): NetflixResult<String>
}
