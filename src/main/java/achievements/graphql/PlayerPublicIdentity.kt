/*
 * Associates a player id with an optional public identity, and prints both in that order between
 * decoded labels and a closing parenthesis.
 */
package achievements.graphql

public data class PlayerPublicIdentity(
    public val id: String,
    public val publicIdentity: NamedValue?,
) {
    public override fun toString(): String = StringBuilder(identityPrefix).append(id)
        .append(idSeparator).append(publicIdentity)
        .append(')').toString()

    public companion object {
        private val idSeparator: String = OptionalEntryHolder.decode("")

        private val identityPrefix: String = OptionalEntryHolder.decode("")
    }
}
