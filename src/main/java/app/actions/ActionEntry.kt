/*
 * Adapts a DetailsFragmentData to UserProfile. The profile getters read the fields again on each
 * call, and a missing boolean counts as false. Ucid, gamer profile id and access token start null,
 * and the preferred language starts as the owner's preference; all four change only through their
 * setters.
 */
package app.actions

import app.graphql5.DetailsFragmentData
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * A profile of the account as the server's profile fields describe it, with the gamer identity, token and
 * language that the SDK keeps for it.
 */
class ActionEntry(private val fields: DetailsFragmentData) : UserProfile {
    private var ucid: String? = null
    private var gamerProfileId: String? = null
    private var gamerAccessToken: String? = null
    /**
     * Read once at construction. setGamePreferredLanguage replaces it, while
     * getGameDefaultLanguage keeps reading the fields.
     */
    private var gamePreferredLanguage: String? = fields.owner?.preferredLanguage

    override fun getProfileGuid(): String = fields.id

    override fun getProfileName(): String = fields.title

    override fun getPrimaryLanguage(): String? = fields.description

    /**
     * Comparing with true turns a null flag into false; the two checks below do the same.
     */
    override fun isKidsProfile(): Boolean = fields.flagOne == true

    override fun isPrimaryProfile(): Boolean = fields.flagTwo == true

    override fun isProfilePinLocked(): Boolean = fields.flagThree == true

    override fun getAvatarUrl(): String? = fields.image?.url

    override fun getFullHandle(): String? = fields.thumbnail?.handle?.fullHandle

    override fun getHandleConfiguration(): HandleConfiguration? =
        fields.stats?.onUpiConfiguration?.handleConfiguration?.onUPIHandleConfiguration?.let {
            // A missing length becomes 0 and a missing pattern an empty string, so min null, max
            // 20 gives HandleConfiguration(0, 20, pattern, required); any null link in the chain
            // gives null.
            HandleConfiguration(it.handleMinLength ?: 0, it.handleMaxLength ?: 0, it.handlePattern.orEmpty(), it.isHandleRequired)
        }

    override fun getGameDefaultLanguage(): String? = fields.owner?.defaultLanguage

    override fun getUcid(): String? = ucid

    override fun setUcid(ucid: String?) {
        this.ucid = ucid
    }

    override fun getGamerProfileId(): String? = gamerProfileId

    override fun setGamerProfileId(gamerProfileId: String?) {
        this.gamerProfileId = gamerProfileId
    }

    override fun getGamerAccessToken(): String? = gamerAccessToken

    override fun setGamerAccessToken(gamerAccessToken: String?) {
        this.gamerAccessToken = gamerAccessToken
    }

    override fun getGamePreferredLanguage(): String? = gamePreferredLanguage

    override fun setGamePreferredLanguage(language: String?) {
        gamePreferredLanguage = language
    }
}
