/*
 * Holds a user's GraphQL type name, id and nullable localized description, and prints all three in
 * that order.
 */
package achievements.graphql

public data class UserDescription(
    public val __typename: String,
    public val userId: String,
    public val localizedDescription: Link?,
) {
    public override fun toString(): String = StringBuilder(descriptionPrefix).append(__typename)
        .append(userIdSeparator).append(userId)
        .append(localizedDescriptionSeparator).append(localizedDescription)
        .append(')').toString()

    /**
     * The three labels are decoded once, when the companion initialises, and are reused by every
     * toString call.
     */
    public companion object {
        private val descriptionPrefix: String = OptionalEntryHolder.decode("")

        private val localizedDescriptionSeparator: String = OptionalEntryHolder.decode("")

        private val userIdSeparator: String = OptionalEntryHolder.decode("")
    }
}
