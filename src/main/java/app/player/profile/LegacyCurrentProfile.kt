/*
 * Exposes a current profile whose legacy token and profile-id lookups are forwarded to a
 * LegacyGamerProfile, which holds the values and applies the legacy-access check.
 */
package app.player.profile

import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.CurrentProfile
import com.netflix.games.player.profiles.LegacyProfileFields

class LegacyCurrentProfile(
    name: String,
    alias: String?,
    token: String?,
    legacy: LegacyGamerProfile
) : CurrentProfile(name, alias, token) {

    val legacyFields: LegacyProfileFields = legacy

    override fun getLegacyGamerAccessToken(): NetflixResult<String> = legacyFields.getGamerAccessToken()

    override fun getLegacyGamerProfileId(): NetflixResult<String> = legacyFields.getGamerProfileId()
}
