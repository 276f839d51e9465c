/*
 * Holds the profile id, access token and player id from a successful profile switch, and its text
 * form joins them with labels that the companion decodes once.
 */
package app.account

data class ProfileInfo(
    val gamerProfileId: String,
    val accessToken: String,
    val playerId: String
) {
    override fun toString(): String =
        "$toStringPrefix$gamerProfileId$accessTokenLabel$accessToken$playerIdLabel$playerId}"

    companion object {
        internal val toStringPrefix: String = ResultContinuation.decode("")

        internal val accessTokenLabel: String = ResultContinuation.decode("")

        internal val playerIdLabel: String = ResultContinuation.decode("")
    }
}
