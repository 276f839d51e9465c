/*
 * Carries an achievement's name and optional message as a value type with its own text form.
 */
package achievements.graphql

public data class AchievementMessage(
    public val achievementName: String,
    public val message: String?,
) {
    /**
     * A null message appears as the text null.
     */
    public override fun toString(): String = StringBuilder(namePrefix).append(achievementName)
        .append(nameMessageSeparator).append(message)
        .append(')').toString()

    public companion object {
        private val namePrefix: String = OptionalEntryHolder.decode("")

        private val nameMessageSeparator: String = OptionalEntryHolder.decode("")
    }
}
